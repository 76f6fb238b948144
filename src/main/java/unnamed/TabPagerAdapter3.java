/*
 * Pager adapter for BaseTabFragment that also reports a page id for each position. Pages come from
 * the fragment array and the count from the tab-id array, so the two arrays must line up.
 * getPageId wraps the position modulo the tab count: with 3 tabs, position 4 reads the tab id at
 * index 1.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.fragment.BaseTabFragment;

public final class TabPagerAdapter3 extends PageAdapter implements PageIndexProvider {
    private BaseTabFragment fragment;

    public TabPagerAdapter3(BaseTabFragment fragment, FragmentManager pageSource) {
        super(pageSource);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int paramInt) {
        return BaseTabFragment.getFragments(this.fragment)[paramInt];
    }

    @Override
    public final int getCount() {
        return BaseTabFragment.getTabIds(this.fragment).length;
    }

    @Override
    public final int getPageId(int paramInt) {
        return BaseTabFragment.getTabIds(this.fragment)[(paramInt % BaseTabFragment.getTabIds(this.fragment).length)];
    }
}
