/*
 * Base activity that lays out a ViewPager of fragments with a page indicator, all set up in one
 * pass in onCreate. The constructor takes the tab ids from the subclass. onCreate inflates the
 * subclass layout, creates the fragments and both adapters on the support fragment manager, and
 * obtains the indicator. It then attaches the adapter that matches the indicator type, binds the
 * pager, selects page 0 and finally calls onTabsReady. The adapters receive this activity and read
 * fragments and tab ids through the static getters.
 */
package com.iflytek.ui.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.OnPageChangeListener;
import unnamed.PageIndicator;
import unnamed.ActivityIconPagerAdapter;
import unnamed.ActivityTabPagerAdapter;

/**
 * @description: TABFragmentActivity基类，子类实现createFragments()、createTabIds()、createIndicator()、getLayoutId()和onTabsReady()即可
 */
public abstract class AbsTabFragmentActivity extends BaseFragmentActivity
        implements OnPageChangeListener {
    private final int[] tabIds;
    private BaseFragment[] fragments;
    private ActivityTabPagerAdapter tabPagerAdapter;
    private ActivityIconPagerAdapter iconPagerAdapter;
    private ViewPager viewPager;
    public PageIndicator indicator;

    public AbsTabFragmentActivity() {
        super();
        // Called from the constructor, before subclass field initializers run, so an override
        // cannot depend on subclass instance fields.
        this.tabIds = createTabIds();
    }

    public static BaseFragment[] getFragments(AbsTabFragmentActivity activity) {
        return activity.fragments;
    }

    public static int[] getTabIds(AbsTabFragmentActivity activity) {
        return activity.tabIds;
    }

    public abstract BaseFragment[] createFragments();

    public abstract int[] createTabIds();

    public abstract int getLayoutId();

    public abstract void onTabsReady();

    public abstract PageIndicator createIndicator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because findViewById below, and any lookup inside
        // createIndicator, needs the inflated views.
        setContentView(getLayoutId());
        fragments = createFragments();
        tabPagerAdapter = new ActivityTabPagerAdapter(this, getSupportFragmentManager());
        iconPagerAdapter = new ActivityIconPagerAdapter(this, getSupportFragmentManager());
        // Created after the adapters and the layout exist, so the subclass may find its indicator
        // view in the layout.
        indicator = createIndicator();
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // 根据指示器类型选择对应的Adapter
        if (indicator instanceof TabPageIndicator) {
            viewPager.setAdapter(tabPagerAdapter);
        } else if (indicator instanceof IconPageIndicator) {
            viewPager.setAdapter(iconPagerAdapter);
        }
        indicator.setOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
        // onTabsReady runs last, after the first page is selected, so subclasses see a fully wired
        // pager.
        indicator.setCurrentItem(0);
        onTabsReady();
    }

    /**
     * Final and empty, so subclasses cannot hook page selection or scrolling here.
     */
    @Override
    public final void onPageSelected(int index) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
