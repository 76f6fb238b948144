/*
 * Callback pair: showLoading when fetching begins, then onAlbumLoaded with the photo groups.
 */
package unnamed;

import java.util.List;

/**
 * 相册开始取和取到时的通知。
 */
public interface AlbumLoadListener {

	void showLoading();

	void onAlbumLoaded(List<PhotoGroupItem> result);
}
