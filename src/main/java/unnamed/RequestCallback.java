/*
 * Hooks that a queued request consults before it is sent, plus the handler that receives its
 * response string.
 */
package unnamed;

/**
 * 排队请求的回调：发出前问 checkRequest（为真时不再发出）和 isNetworkAvailable（没有网络时不发，
 * 当作网络失败），返回包在工作线程交给 onResponse
 */
public interface RequestCallback {

	public boolean checkRequest(String url, Object param);

	public boolean isNetworkAvailable();

	public void onResponse(Object token, ResponseData<String> response);
}
