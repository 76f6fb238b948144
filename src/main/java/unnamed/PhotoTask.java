/*
 * Plain settings object with public fields. Only thumbSize has a default; the two listeners stay
 * null until they are assigned.
 */
package unnamed;

/**
 * 一张照片的上传任务的设置：结果交给 uploadListener，开始读图时告诉 loadListener，缩略图边长 thumbSize
 */
public final class PhotoTask {

	/** 开始读一张照片（路径，屏幕宽高） */
	public interface PhotoLoadListener {
		void onPhotoLoading(String path, int width, int height);
	}

	public PhotoUploadListener uploadListener;
	public PhotoLoadListener loadListener;
	/** 上传后格子里缩略图的边长，像素 */
	public int thumbSize = 160;
}
