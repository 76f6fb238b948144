/*
 * Holds one photo for a custom MV in four fields, each set on its own through its setter. Nothing
 * here ties them together or requires that only one source is set, and every getter returns null
 * until its setter has been called.
 */
package com.iflytek.ui.custommv.item;

import com.iflytek.browser.photobrowser.LocalPhotoObj;
import com.torbevo.kalaok.entitys.PhotoInfo;

/**
 * 定制MV的一张照片：本机照片、已上传过的照片或MV原有图片的地址；上传成功后 uploadSuccessTag 是服务端的图片地址
 */
public class CustomMvPhotoObj {

	private LocalPhotoObj localPhotoObj;
	private PhotoInfo photoInfo;
	private String mvImageUri;
	private String uploadSuccessTag;

	public LocalPhotoObj getLocalPhotoObj() {
		return localPhotoObj;
	}

	public void setLocalPhotoObj(LocalPhotoObj localPhotoObj) {
		this.localPhotoObj = localPhotoObj;
	}

	public PhotoInfo getPhotoInfo() {
		return photoInfo;
	}

	public void setPhotoInfo(PhotoInfo photoInfo) {
		this.photoInfo = photoInfo;
	}

	public String getMvImageUri() {
		return mvImageUri;
	}

	public void setMvImageUri(String mvImageUri) {
		this.mvImageUri = mvImageUri;
	}

	public String getUploadSuccessTag() {
		return uploadSuccessTag;
	}

	/**
	 * Set separately from the source fields; a null value means no server address has been
	 * recorded for this photo.
	 */
	public void setUploadSuccessTag(String uploadSuccessTag) {
		this.uploadSuccessTag = uploadSuccessTag;
	}
}
