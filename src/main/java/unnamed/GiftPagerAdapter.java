/*
 * Pager adapter that shows one GiftPanelView per page and maps each position to a page type id.
 * Each page's view is built by its panel's getView and added to the ViewPager at index 0.
 * Destroying a page removes that panel's view from the container.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class GiftPagerAdapter extends PagerAdapterBase implements
		PageIndexProvider {
	
	private List<GiftPanelView> views;
	private int [] pageTypes;

	public GiftPagerAdapter(List<GiftPanelView> panelViewList , int [] pageTypeArray) {
		views = panelViewList;
		pageTypes = pageTypeArray;
	}



	@Override
	public int getCount() {
		return views.size();
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (views.size() == 0)
			return;
		container.removeView(views.get(position).view);
	}



	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}



	@Override
	public Object instantiateItem(View container, int position) {
		if (views.size() == 0)
			return null;
		((ViewPager) container).addView(views.get(position).getView(container, position), 0);
		return views.get(position).view;
	}


	@Override
	public int getPageId(int position) {
		// The position wraps around the type array, so with 3 types position 4 gives pageTypes[1].
		return pageTypes[position % pageTypes.length];
	}

}
