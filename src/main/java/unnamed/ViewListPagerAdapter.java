/*
 * PagerAdapter over a list of views where each page object is the view itself. instantiateItem
 * adds the view at that position to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are plain views, one for each page in the given order.
 */
public final class ViewListPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// The count is read from the list each time; after the list changes, notifyDataSetChanged
		// is needed on the adapter.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so a page must be destroyed before it is instantiated
		// again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
