/*
 * Two-tab ranking screen. createFragments builds a daily and a monthly OnlineRankInnerFragment,
 * each given its IRankEntrance under "rank_entrance". createPageIds returns the tab titles in the
 * same order. It uses the no-animation layout and repeats the base indicator style.
 */
package com.iflytek.onlinektv.rank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.PageIndicator;
import unnamed.TabTextStyle;

/**
 * 在线排行榜界面
 *
 *
 */
public class OnlineRankFragment extends AbsTabPageFragment {

    private OnlineRankInnerFragment dayFragment;
    private OnlineRankInnerFragment monthFragment;

    public OnlineRankFragment() {
    }

    @Override
    public BaseFragment[] createFragments() {
        dayFragment = new OnlineRankInnerFragment();
        Bundle bundle = new Bundle();
        // The key must match the one OnlineRankInnerFragment.onAttach reads, otherwise the page
        // gets a null entrance.
        bundle.putSerializable("rank_entrance", IRankEntrance.DAY_RANK);
        dayFragment.setArguments(bundle);

        monthFragment = new OnlineRankInnerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("rank_entrance", IRankEntrance.MONTH_RANK);
        monthFragment.setArguments(bundle1);
        BaseFragment[] fragments = {dayFragment, monthFragment};
        return fragments;
    }

    @Override
    public int[] createPageIds() {
        // The order matches the fragment array, so index 0 is the daily page and index 1 is the
        // monthly page.
        int[] str = {R.string.title_online_day_ranks, R.string.title_online_month_ranks};
        return str;
    }

    @Override
    public PageIndicator createIndicator(View view) {
        // Same indicator setup as AbsTabPageFragment, repeated here.
        TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setTextType(new TabTextStyle(Gravity.CENTER, R.drawable.tab_bg, 15, R.drawable.res_7f020148, 1));
        return indicator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabpage_fragment_no_anim;
    }

    @Override
    protected String getTitle() {
        return "线上榜单界面";
    }
}
