/*
 * Callback for a selection in a photo browser view, typed by the list's element.
 */
package unnamed;

import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;

import java.util.List;

/**
 * 照片浏览里点了一项：点的位置、相关的几项和点的那一项。
 */
public interface PhotoAdapterCallback<T> {

	void onItemSelected(AbsDisplayPhotoBrowserView<?> view, int position, List<T> list, T item);
}
