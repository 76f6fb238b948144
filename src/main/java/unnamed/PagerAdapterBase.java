package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * A pager adapter whose pages are removed through destroyItem(container, position).
 */
public abstract class PagerAdapterBase extends PagerAdapter {

	public void destroyItem(View container, int position) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		destroyItem(container, position);
	}
}
