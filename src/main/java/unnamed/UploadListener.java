/*
 * The callbacks report by photo number; onUploadEnded carries none.
 */
package unnamed;

/**
 * 一批照片上传的进度：第 n 张开始、出错、完成，全部结束
 */
public interface UploadListener {
	void onUploadStart(int n);

	void onUploadError(int n);

	void onUploadComplete(int n);

	void onUploadEnded();
}
