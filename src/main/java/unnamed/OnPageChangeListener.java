package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A pager's page listener.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
}
