/*
 * Presents one PhotoInfo2 through IPhotoInfoListener, deriving every value from the photo's key
 * and path, or from its file on disk, at call time.
 */
package com.iflytek.ui.custommv.selectphoto;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;

import java.io.File;

import unnamed.PhotoInfo2;

/**
 * 把选好的一张照片交给上传：原图就是它的文件
 */
public class PhotoAdapter implements IPhotoInfoListener {

	private PhotoInfo2 photo;

	public PhotoAdapter(PhotoInfo2 photo) {
		this.photo = photo;
	}

	/**
	 * The key serves as the id; BeginMakeMVActivity matches photos by this same key.
	 */
	@Override
	public String getPhotoId() {
		return photo.getKey();
	}

	/**
	 * The setters for derived values do nothing, because the getters always read from the photo or
	 * its file.
	 */
	@Override
	public void setPhotoId(String photoId) {
	}

	@Override
	public String getPhotoUri() {
		return photo.getPath();
	}

	@Override
	public void setPhotoUri(String photoUri) {
	}

	@Override
	public String getRealPhotoUri() {
		return photo.getPath();
	}

	@Override
	public String getPhotoName() {
		return new File(photo.getPath()).getName();
	}

	@Override
	public void setPhotoName(String photoName) {
	}

	@Override
	public long getPhotoTime() {
		// File.lastModified gives 0 for a missing or unreadable file.
		return new File(photo.getPath()).lastModified();
	}

	@Override
	public void setPhotoTime(long photoTime) {
	}

	@Override
	public int getPhotoSize() {
		// Gives 0 for a missing file; the long length is cast to int, so sizes over
		// Integer.MAX_VALUE bytes wrap.
		return (int) new File(photo.getPath()).length();
	}

	@Override
	public void setPhotoSize(int photoSize) {
	}

	/**
	 * The selected state is kept on the photo itself.
	 */
	@Override
	public boolean isSelectStatus() {
		return photo.isSelected();
	}

	@Override
	public void setStatus(boolean selectStatus) {
		photo.setSelected(selectStatus);
	}
}
