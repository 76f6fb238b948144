/*
 * Single-method callback that reports a clicked position within an AdapterView.
 */
package unnamed;

import android.widget.AdapterView;

/**
 * 照片浏览的列表里点了第几项。
 */
public interface PhotoBrowserListener {

	void onItemClick(AdapterView<?> parent, int position);
}
