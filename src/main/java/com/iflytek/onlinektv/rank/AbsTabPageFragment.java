/*
 * Base class for tabbed pager screens. It fixes the tabpage_fragment layout, styles a
 * TabPageIndicator with centred size-15 tab text, and builds a TabPagerAdapter from the page
 * fragments and title ids. Subclasses supply those fragments and ids. createAdapter is final, so
 * only the indicator and layout can be overridden.
 */
package com.iflytek.onlinektv.rank;

import android.view.Gravity;
import android.view.View;

import com.iflytek.ui.base.AbsPageFragment;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.PageAdapter;
import unnamed.PageIndicator;
import unnamed.TabPagerAdapter;
import unnamed.TabTextStyle;

public abstract class AbsTabPageFragment extends AbsPageFragment {

	@Override
	public int getLayoutId() {
		return R.layout.tabpage_fragment;
	}

	@Override
	public PageIndicator createIndicator(View view) {
		TabPageIndicator indicator = (TabPageIndicator) view
				.findViewById(R.id.indicator);
		indicator.setTextType(new TabTextStyle(Gravity.CENTER,
				R.drawable.tab_bg, 15, R.drawable.res_7f020148, 1));
		return indicator;
	}

	@Override
	public final PageAdapter createAdapter(BaseFragment[] models,
			int[] titles) {
		// The child fragment manager keeps the pages nested inside this fragment.
		return new TabPagerAdapter(this, getChildFragmentManager(), models,
				titles);
	}
}
