package unnamed;

import java.util.List;

/**
 * 本机的相册：按文件夹分组的照片。
 */
public final class LocalAlbumPresenter extends BasePhotoPresenter {

	/** 最近一次取到的相册 */
	public List<PhotoGroupItem> albums;

	@Override
	protected void onDataReceived(List<PhotoGroupItem> list) {
		this.albums = list;
	}

	@Override
	protected PhotoLoader createLoader() {
		return new LocalAlbumLoader();
	}
}
