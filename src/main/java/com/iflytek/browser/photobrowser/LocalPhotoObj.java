package com.iflytek.browser.photobrowser;

/**
 * 本机上的一张照片：文件路径和它上传的状态
 */
public class LocalPhotoObj {

	/** 上传状态，显示为格子上的文字 */
	public enum EUploadStatus {
		uploadCompleted("已上传"), error("上传失败");

		private final String text;

		EUploadStatus(String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private String imagePath;
	private EUploadStatus uploadStatus;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** 文件本身的路径（imagePath 可以是 file:// 地址） */
	public String getRealImagePath() {
		return imagePath != null && imagePath.startsWith("file://") ? imagePath.substring("file://".length()) : imagePath;
	}

	public EUploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(EUploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
}
