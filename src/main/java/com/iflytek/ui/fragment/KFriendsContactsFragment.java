/*
 * Hosts four tabs of KFriendsListFragment for friends, follows, fans and groups. Each tab gets a
 * "type" argument of "BOTH", "FROM", "TO" or "GROUP", which the list uses to choose its request.
 * The selected tab index is kept in UserSession.contactTabIndex: onPageSelected writes it and
 * onResume moves the indicator back to it, so the screen reopens on the last tab. createFragments
 * and createTabIds list the tabs in the same order.
 */
package com.iflytek.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.DisplayUtils;
import unnamed.PageIndicator;
import unnamed.TabTextStyle;
import unnamed.UserSession;

public class KFriendsContactsFragment extends BaseTabFragment
{
	@Override
	public final int getLayoutId()
	{
		return R.layout.kfriends_contact_layout;
	}

	@Override
	public final void initViews(View rootView, LayoutInflater inflater)
	{
		super.initViews(rootView, inflater);
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Shared with onResume, where the indicator is moved back to this index.
		UserSession.contactTabIndex = position;
	}

	@Override
	public void onResume()
	{

		super.onResume();
		// Runs after super.onResume, so the stored tab is restored each time the screen returns.
		this.indicator.setCurrentItem(UserSession.contactTabIndex);
	}

	@Override
	public final BaseFragment[] createFragments()
	{
		KFriendsListFragment both = new KFriendsListFragment();
		KFriendsListFragment fromer = new KFriendsListFragment();
		KFriendsListFragment sender = new KFriendsListFragment();
		KFriendsListFragment group = new KFriendsListFragment();
		Bundle bundle;
		bundle = new Bundle();
		bundle.putString("type", "BOTH");
		both.setArguments(bundle);
		bundle = new Bundle();
		bundle.putString("type", "FROM");
		fromer.setArguments(bundle);
		bundle = new Bundle();
		bundle.putString("type", "TO");
		sender.setArguments(bundle);
		
		bundle = new Bundle();
		// KFriendsListFragment.resolveListType has no "GROUP" case; this value reaches its final
		// branch and becomes type 3.
		bundle.putString("type", "GROUP");
		group.setArguments(bundle);
		
		return new BaseFragment[]
		{ both, fromer, sender, group};
	}

	@Override
	public final int[] createTabIds()
	{
		return new int[]
		{ R.string.k_friends_contact_friends, R.string.k_friends_contact_follow, R.string.k_friends_contact_fans, R.string.group };
	}

	@Override
	public final int getViewPagerId()
	{
		return R.id.id_vp_color;
	}

	@Override
	public final PageIndicator createIndicator(View view)
	{
		TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.tab_indicator);
		// Zero width with weight 16 lets the tabs share the row by weight instead of by text
		// width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 16);
		int margin = DisplayUtils.dip2px(activity, 2);
		params.setMargins(margin, margin, margin, margin);
		indicator.setTextType(new TabTextStyle(0x11, R.drawable.res_7f0202bc, 15, R.color.white, Typeface.BOLD, params));
		return indicator;
	}

	@Override
	protected final String getTitle()
	{
		// No title string is provided for this screen.
		return null;
	}

	@Override
	protected final String getPageName()
	{
		return "联系人";
	}

	
}
