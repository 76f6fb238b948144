/*
 * A pair of callbacks for the start and end of some loading.
 */
package unnamed;

/**
 * 加载开始和结束的通知。
 */
public interface LoadingListener {

	void onLoadingStart();

	void onLoadingEnd();
}
