/*
 * Feeds the AlreadyPointFragment's pager from the fragment itself. Pages come from its page array,
 * the count is that array's length, and each tab title is a static title id resolved through
 * getString.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.fragment.AlreadyPointFragment;

public final class AlreadyPointPagerAdapter extends PageAdapter {
    private AlreadyPointFragment fragment;

    public AlreadyPointPagerAdapter(AlreadyPointFragment fragment, FragmentManager pageSource) {
        super(pageSource);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int paramInt) {
        return AlreadyPointFragment.getPages(this.fragment)[paramInt];
    }

    @Override
    public final int getCount() {
        return AlreadyPointFragment.getPages(this.fragment).length;
    }

    @Override
    public final CharSequence getPageTitle(int paramInt) {
        // The title table is indexed by the page position, so it needs at least as many entries as
        // getPages returns.
        return this.fragment.getString(AlreadyPointFragment.getTabTitles()[paramInt]);
    }
}
