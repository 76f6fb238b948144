/*
 * Callback pair: groups arrive through onDataLoaded, and completion through onLoadFinished.
 */
package unnamed;

import java.util.List;

/**
 * 照片分组取到了，以及取完了。
 */
public interface PhotoListListener {

	void onDataLoaded(List<PhotoGroupItem> photoGroups);

	void onLoadFinished();
}
