/*
 * Gives BasePhotoPresenter a LocalAlbumLoader and does nothing extra when the grouped photos
 * arrive.
 */
package unnamed;

import java.util.List;

/**
 * 本机的相册：按文件夹分组的照片。
 */
public final class LocalAlbumPresenter extends BasePhotoPresenter {

	@Override
	protected void onDataReceived(List<PhotoGroupItem> list) {
	}

	@Override
	protected PhotoLoader createLoader() {
		return new LocalAlbumLoader();
	}
}
