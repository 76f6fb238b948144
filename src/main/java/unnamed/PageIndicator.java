/*
 * Takes a ViewPager, a page-change listener, and a current item to select.
 */
package unnamed;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 的页签：跟着翻页，点页签翻到那一页
 */
public interface PageIndicator {

	void setViewPager(ViewPager viewPager);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void setCurrentItem(int item);
}
