/*
 * Status starts at 1, and isSuccess holds only once it is set to 0.
 */
package unnamed;

/**
 * 一次请求的结果：状态（0 成功，1 网络失败，2 排队太多被丢弃）、返回包和请求带的附加对象
 */
public class ResponseData<T> {

	public int status = 1;
	public T body;
	public Object tag;

	public boolean isSuccess() {
		return status == 0;
	}
}
