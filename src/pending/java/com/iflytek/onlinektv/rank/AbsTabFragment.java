/*
 * Base fragment that hosts a ViewPager of child fragments driven by a page indicator. The
 * constructor asks the subclass for tab ids, and onCreate asks for the child fragments and builds
 * a tab adapter and an icon adapter on the child fragment manager. setupViewPager finds the
 * indicator and attaches the adapter that matches its type, then onActivityCreated selects the
 * first page. The adapters receive this fragment and read fragments and tab ids through the static
 * getters. setupViewPager must run before onActivityCreated, because the indicator it stores is
 * used there.
 */
package com.iflytek.onlinektv.rank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.OnPageChangeListener;
import unnamed.PageIndicator;
import unnamed.FragmentIconPagerAdapter;
import unnamed.FragmentTabPagerAdapter;

/**
 * @description: Tab的基Fragment，包含ViewPager和其点点
 */
public abstract class AbsTabFragment extends BaseFragment implements OnPageChangeListener {
    private final int[] tabIds;
    private BaseFragment[] fragments;
    private FragmentTabPagerAdapter tabPagerAdapter;
    private FragmentIconPagerAdapter iconPagerAdapter;

    private PageIndicator indicator;
    private ViewPager viewPager;

    public AbsTabFragment() {
        super();
        // createTabIds runs from the base constructor, before any subclass field initializers, so
        // an override must not read subclass instance fields.
        tabIds = createTabIds();
    }

    /**
     * Returns null until onCreate has called createFragments.
     */
    public static BaseFragment[] getFragments(AbsTabFragment fragment) {
        return fragment.fragments;
    }

    public static int[] getTabIds(AbsTabFragment fragment) {
        return fragment.tabIds;
    }

    public abstract BaseFragment[] createFragments();

    public abstract int[] createTabIds();

    public abstract PageIndicator findIndicator(View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on setupViewPager having already stored the indicator.
        indicator.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = createFragments();
        // Both adapters are built here, but setupViewPager attaches only one of them.
        tabPagerAdapter = new FragmentTabPagerAdapter(this, getChildFragmentManager());
        iconPagerAdapter = new FragmentIconPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public void setupViewPager(View layoutSrc, LayoutInflater inflater) {
        indicator = findIndicator(layoutSrc);
        viewPager = (ViewPager) layoutSrc.findViewById(R.id.vp_main);
        // 根据指示器类型选择对应的Adapter
        if (indicator instanceof TabPageIndicator) {
            viewPager.setAdapter(tabPagerAdapter);
        } else if (indicator instanceof IconPageIndicator) {
            viewPager.setAdapter(iconPagerAdapter);
        }
        indicator.setOnPageChangeListener(this);
        // The listener is registered before the pager is bound, so page events raised during
        // binding reach this fragment.
        indicator.setViewPager(viewPager);
    }

    // ----------------ViewPager 监听-----------------
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Final and empty, so subclasses cannot react to page selection or scrolling through these
     * callbacks.
     */
    @Override
    public final void onPageSelected(int index) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
