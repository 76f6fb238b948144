/*
 * Called once a coin payment unlocks uploading pictures at their original size.
 */
package unnamed;

/**
 * 付了K币，原图上传模式打开
 */
public interface BigPicModeListener {
	void onBigPicEnabled();
}
