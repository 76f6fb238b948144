/*
 * Forwards batch upload progress to the job's MvCreateCallback; progress is dropped when the job
 * has no listener.
 */
package unnamed;

/**
 * 上传图片的进度监听者。
 */
final class MvUploadProgressListener implements UploadProgress {
	private MvUploadJob job;

	MvUploadProgressListener(MvUploadJob job) {
		this.job = job;
	}

	@Override
	public final void onProgress(int progress) {
		if (job.listener != null) {
			job.listener.onProgress(progress);
		}
	}
}
