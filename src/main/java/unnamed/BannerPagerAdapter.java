/*
 * Pager adapter over parallel arrays of page ids and page views, where each page's key object is
 * its view. Positions wrap by modulo when views are added and when ids are read.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.ui.fragment.CompChatFragment;

public final class BannerPagerAdapter extends PagerAdapterBase implements PageIndexProvider {
    private int[] pageIds;
    private View[] pageViews;

    public BannerPagerAdapter(CompChatFragment fragment, int[] pageIds, View[] pageViews) {
        this.pageIds = pageIds;
        this.pageViews = pageViews;
    }

    @Override
    public final int getCount() {
        return this.pageIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position) {
        ((ViewPager) container).removeView(this.pageViews[position]);
    }

    /**
     * Adds the view at index 0 of the pager and returns that same view as the page key, which
     * isViewFromObject matches by identity; with 3 views, position 4 maps to view 1.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.pageViews[position % this.pageViews.length], 0);
        return this.pageViews[position % this.pageViews.length];
    }

    @Override
    public final int getPageId(int position) {
        return this.pageIds[position % this.pageIds.length];
    }
}
