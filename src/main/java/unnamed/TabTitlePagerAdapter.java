/*
 * Pager adapter for BaseTabFragment whose titles come from the tab-id array, each id resolved with
 * getString. The count is that array's length, while pages come from the separate fragment array,
 * so the two arrays must line up.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.fragment.BaseTabFragment;

public final class TabTitlePagerAdapter extends PageAdapter {
    private BaseTabFragment fragment;

    public TabTitlePagerAdapter(BaseTabFragment fragment, FragmentManager pageSource) {
        super(pageSource);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int paramInt) {
        return BaseTabFragment.getFragments(this.fragment)[paramInt];
    }

    @Override
    public final CharSequence getPageTitle(int paramInt) {
        return this.fragment.getString(BaseTabFragment.getTabIds(this.fragment)[paramInt]);
    }

    @Override
    public final int getCount() {
        return BaseTabFragment.getTabIds(this.fragment).length;
    }
}
