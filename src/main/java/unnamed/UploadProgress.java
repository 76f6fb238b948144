/*
 * One-method callback; UploadBatch calls it after each finished upload.
 */
package unnamed;

/**
 * 一批上传的进度，0 到 100
 */
public interface UploadProgress {

	void onProgress(int progress);
}
