/*
 * Shows three K-friends pages in a ViewPager with a tab indicator. The fragments are created here
 * and reach KFriendsPagerAdapter through getFragments, and the titles come from getTitleIds. The
 * right title button is hidden and the left one finishes the activity. Page changes go to a
 * KFriendsPageListener, and the indicator opens on UserSession.currentPage, a value held in shared
 * session state rather than in this activity.
 */
package com.iflytek.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.KFriendsContactsFragment;
import com.iflytek.ui.fragment.KFriendsHistoryFragment;
import com.iflytek.ui.fragment.KFriendsMsgFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.KFriendsPageListener;
import unnamed.KFriendsPagerAdapter;
import unnamed.TabTextStyle;
import unnamed.UserSession;

/**
 * K友圈：消息、联系人、遇见过的人三页，回来时停在上次看的那页
 */
public class KFriendsFragmentActivity extends BaseFragmentActivity {

	/**
	 * One title per fragment added in onCreate, in the same order.
	 */
	private static final int[] titleIds = { R.string.k_friends_msg, R.string.k_friends_contacts, R.string.k_friends_history };

	private List<Fragment> fragments = new ArrayList<Fragment>();

	public static void start(Context context) {
		context.startActivity(new Intent(context, KFriendsFragmentActivity.class));
	}

	public static List<Fragment> getFragments(KFriendsFragmentActivity activity) {
		return activity.fragments;
	}

	public static int[] getTitleIds() {
		return titleIds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager_activity);
		findViewById(R.id.title_button_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This screen has no right-hand action, so the shared layout's button is hidden.
		findViewById(R.id.title_button_right).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_text)).setText(R.string.k_friend);
		// The add order is the page order the adapter reads through getFragments.
		fragments.add(new KFriendsMsgFragment());
		fragments.add(new KFriendsContactsFragment());
		fragments.add(new KFriendsHistoryFragment());
		ViewPager viewPager = (ViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(new KFriendsPagerAdapter(this, getSupportFragmentManager()));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setTextType(new TabTextStyle(17, R.drawable.tab_text_selected, 15, R.drawable.tab_text_normal, 1));
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new KFriendsPageListener(this));
		// Opens on the page stored in the session instead of always on the first tab.
		indicator.setCurrentItem(UserSession.currentPage);
	}

	@Override
	protected String getPageName() {
		return "K友圈";
	}
}
