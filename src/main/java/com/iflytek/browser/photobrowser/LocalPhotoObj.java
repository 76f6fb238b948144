package com.iflytek.browser.photobrowser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本机上的一张照片：文件路径和它上传的状态；相册多选时放在 Intent 里带回
 */
public class LocalPhotoObj implements Parcelable {

	public static final Parcelable.Creator<LocalPhotoObj> CREATOR = new Parcelable.Creator<LocalPhotoObj>() {
		@Override
		public LocalPhotoObj createFromParcel(Parcel in) {
			LocalPhotoObj obj = new LocalPhotoObj();
			obj.imagePath = in.readString();
			int status = in.readInt();
			obj.uploadStatus = status < 0 ? null : EUploadStatus.values()[status];
			return obj;
		}

		@Override
		public LocalPhotoObj[] newArray(int size) {
			return new LocalPhotoObj[size];
		}
	};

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imagePath);
		dest.writeInt(uploadStatus == null ? -1 : uploadStatus.ordinal());
	}
}
