/*
 * Hosts a set of child fragments in a pager with a page indicator. When initViews runs, it gets
 * the indicator, finds the pager view, asks the subclass for the fragments and an adapter built
 * from them and the page ids, then binds the indicator to the pager, selects page 0 and registers
 * itself as the page-change listener. The three page callbacks are final and empty, so subclasses
 * cannot react to page changes through them.
 */
package com.iflytek.ui.base;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseFragment;

import unnamed.PageAdapter;
import unnamed.PageChangeListener;
import unnamed.PageIndicator;

public abstract class AbsPageFragment extends BaseFragment implements PageChangeListener {
    private BaseFragment[] fragments;
    /**
     * createPageIds runs as a field initializer during this base class's construction, before any
     * subclass field or constructor body has run, so implementations must not depend on subclass
     * instance state.
     */
    private final int[] itemIds = createPageIds();
    private PageIndicator indicator;
    private ViewPager viewPager;
    @Override
    public final void onPageScrollStateChanged(int state) {

    }
    @Override
    public final void onPageSelected(int position) {

    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
    public abstract PageIndicator createIndicator(View view);
    @Override
    public final void initViews(View view, LayoutInflater inflater) {

        this.indicator = createIndicator(view);
        this.viewPager = (ViewPager) view.findViewById(R.id.pager);
        fragments = createFragments();
        // The adapter receives the same fragment array that is kept in the field, together with
        // the ids built at construction.
        PageAdapter adapter = createAdapter(fragments, itemIds);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        indicator.setOnPageChangeListener(this);
	}
    
    public abstract BaseFragment[] createFragments();
    public abstract PageAdapter createAdapter(BaseFragment[] fragments,
			int[] ids);
	public abstract int[] createPageIds();
}
