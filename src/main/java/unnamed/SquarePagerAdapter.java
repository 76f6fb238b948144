/*
 * Serves a fixed list of prebuilt views to a ViewPager, one per page, with titles taken from a
 * parallel array. The view itself is the key the pager tracks: instantiateItem attaches it,
 * isViewFromObject compares by identity, and destroyItem detaches it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 斗歌广场的两页：每页一个视图，标题给页签
 */
public final class SquarePagerAdapter extends PagerAdapter {
	private String[] titles;
	private List<View> pages;

	public SquarePagerAdapter(Context context, String[] titles, List<View> pages) {
		this.titles = titles;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs an entry for every page, because the count comes from pages.
		return titles[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
