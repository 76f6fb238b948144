/*
 * Callbacks from LiveStreamPlayer; onUrlReady, onError and onTimeout arrive through tasks posted
 * to the main looper.
 */
package unnamed;

public interface LiveStreamListener<T> {
	/**
	 * 开始
	 */
	public void onStart();

	/**
	 * 有数据了
	 */
	public void onUrlReady(T bean);

	/**
	 * 播放准备完成
	 */
	public void onPrepared();

	/**
	 * 播放错误
	 */
	public void onError();

	/**
	 * 请求数据超时
	 */
	public void onTimeout();
}
