package com.iflytek.browser.photobrowser;

/**
 * 图片浏览器中的一张图片
 */
public interface IPhotoInfoListener {

	String getPhotoId();

	void setPhotoId(String photoId);

	/**
	 * 缩略图地址
	 */
	String getPhotoUri();

	void setPhotoUri(String photoUri);

	/**
	 * 原图地址
	 */
	String getRealPhotoUri();

	String getPhotoName();

	void setPhotoName(String photoName);

	long getPhotoTime();

	void setPhotoTime(long photoTime);

	int getPhotoSize();

	void setPhotoSize(int photoSize);

	boolean isSelectStatus();

	void setStatus(boolean selectStatus);
}
