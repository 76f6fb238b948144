/*
 * Pages a ViewPager over GiftPanel views. Each panel's view is added to the container when its
 * page is instantiated and removed when it is destroyed, and the view itself serves as the page
 * key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 礼物框的两页（免费的、收费的），标题给上面的标签
 */
public final class PhotoPageAdapter extends PagerAdapter {
	private List<GiftPanel> pages;

	public PhotoPageAdapter(List<GiftPanel> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pages.get(position).getView();
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles depend only on position: page 0 gets gift_free, and every other page gets
		// coin_center.
		return pages.get(position).context.getString(position == 0 ? R.string.gift_free : R.string.coin_center);
	}
}
