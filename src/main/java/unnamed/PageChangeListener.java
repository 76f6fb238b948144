package unnamed;

import android.support.v4.view.ViewPager;

/**
 * 翻页回调，与 ViewPager 的相同
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
