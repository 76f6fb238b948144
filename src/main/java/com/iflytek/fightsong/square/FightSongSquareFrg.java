/*
 * Square page for fight songs: a two-tab pager with ongoing rooms and a ranking list, plus one
 * action button. onAttach registers on the event bus and creates and loads both page controllers
 * before initViews asks them for their views. onResume refreshes both pages and, when the user is
 * logged in and connected, shows the button and requests the current song. PKBean events from the
 * bus switch the button between create mode and challenge mode. Static helpers give outside
 * listener and callback classes access to private state and actions, and onDetach unregisters from
 * the bus and releases both controllers.
 */
package com.iflytek.fightsong.square;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.fightsong.square.data.BackToPkSquareEvMsg;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.NowSongRequestFactory;
import unnamed.PageIndicator;
import unnamed.PkRecordFragment;
import unnamed.PkRoomListFragment;
import unnamed.SquareFightClickListener;
import unnamed.SquareNowSongCallback;
import unnamed.SquarePageChangeListener;
import unnamed.SquarePagerAdapter;
import unnamed.SquareRefreshClickListener;
import unnamed.TabTextStyle;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class FightSongSquareFrg extends BaseMainTitleFragment {
	
	private Button pkButton;
	private ViewPager viewPager;
	private PageIndicator tabIndicator;
	private PkRecordFragment hotPage;
	private PkRoomListFragment fightingPage;
	/**
	 * True between onResume and onPause; outside classes read it through isFragmentVisible.
	 */
	private boolean fragmentVisible;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Unregisters from the bus that onAttach registered on, then releases the two page
	 * controllers created there.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		KtvApplication.getInstance().eventBus.unregister(this);
		hotPage.release();
		fightingPage.release();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		fragmentVisible = true;
		if (UserSession.isLogin() && ToastUtil.isConnected()) {
			pkButton.setVisibility(View.VISIBLE);
			// The answer goes to SquareNowSongCallback, which is given this fragment.
			AppUtils2.createRequest(new NowSongRequestFactory()).executeAsync(new SquareNowSongCallback(this));

		} else {
			// Logged out or offline: the button is hidden, but both pages are still refreshed
			// below.
			pkButton.setVisibility(View.GONE);
		}
		// Both controllers were created in onAttach, so they are non-null here.
		hotPage.refresh();
		fightingPage.refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		fragmentVisible = false;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Paired with unregister in onDetach.
		KtvApplication.getInstance().eventBus.register(this);
		
		// The controllers are built here, before initViews runs, because initViews needs their
		// createView results to fill the pager.
		hotPage = new PkRecordFragment(hostActivity);
		fightingPage = new PkRoomListFragment(hostActivity);
		hotPage.load();
		fightingPage.load();
	}
	
	@Override
	protected final String getTitle() {
		return "斗歌广场";
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.fight_song_frg_layout;
	}
	
	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		TabPageIndicator cmIndicator = (TabPageIndicator)view.findViewById(R.id.indicators);
		cmIndicator.setTextType(new TabTextStyle(
				17, R.drawable.res_7f02028e, 15, R.drawable.res_7f020148, 1));
		this.tabIndicator = cmIndicator;

		viewPager = (ViewPager)view.findViewById(R.id.square_view_pager);
		// Titles and pages share indexes: 0 is the ongoing-rooms page and 1 the ranking page. The
		// indicator starts on index 0.
		String[] titles = new String[] { getString(R.string.pk_square_fighting), getString(R.string.rankingList) };
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(fightingPage.createView());
		pages.add(hotPage.createView());
		viewPager.setAdapter(new SquarePagerAdapter(hostActivity, titles, pages));
		
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setCurrentItem(0);
		tabIndicator.setOnPageChangeListener(new SquarePageChangeListener(this));

		pkButton = (Button)view.findViewById(R.id.square_pk_button);
		// The button starts in create mode; later PKBean events may switch it to challenge mode.
		showCreateButton();
	}
	
	@Override
	protected final String getPageName() {
		return "斗歌广场";
	}

	// 点歌按钮 - 挑战模式
	private void showChallengeButton(final String pkNo) {
		// Challenge mode: the click listener carries pkNo, so a tap targets that specific match.
		pkButton.setText(getString(R.string.pk_square_challenge));
		pkButton.setBackgroundResource(R.drawable.pk_challenge_button_bg);
		pkButton.setOnClickListener(new SquareFightClickListener(this, pkNo));
	}

	// 点歌按钮 - 点歌模式
	private void showCreateButton() {
		// Create mode: the button gets the create text and background and a
		// SquareRefreshClickListener bound to this fragment.
		pkButton.setText(getString(R.string.pk_square_create));
		pkButton.setBackgroundResource(R.drawable.pk_create_button_bg);
		pkButton.setOnClickListener(new SquareRefreshClickListener(this));
	}

	// 打Tab切回去
	public void onEventMainThread(BackToPkSquareEvMsg msg) {
		// Always returns to tab 0, the ongoing-rooms page.
		tabIndicator.setCurrentItem(0);
	}

	// 斗歌状态变化
	public void onEventMainThread(PKBean bean) {
		// A null bean is ignored and the button stays as it is. A fighting match switches the
		// button to challenge mode with that match's number and turns on the room list's login
		// tip. Any other bean restores create mode and turns the tip off.
		if (bean != null) {
			if (bean.isFighting()) {
				showChallengeButton(bean.getPkNo());
				fightingPage.setShowLoginTip(true);
			} else {
				showCreateButton();
				fightingPage.setShowLoginTip(false);
			}
		}
	}

	public static BaseFragmentActivity getHostActivity(FightSongSquareFrg fightSquareFrg) {
		return fightSquareFrg.hostActivity;
	}

	public static boolean isPageClosed(FightSongSquareFrg fightSquareFrg) {
		// The page counts as closed once the fragment is no longer added to its activity.
		return !fightSquareFrg.isAdded();
	}

	public static boolean isFragmentVisible(FightSongSquareFrg fightSquareFrg) {
		return fightSquareFrg.fragmentVisible;
	}

	public static PkRoomListFragment getFightingPage(FightSongSquareFrg fightSquareFrg) {
		return fightSquareFrg.fightingPage;
	}

	public static void showCreateButtonFor(FightSongSquareFrg fightSquareFrg) {
		fightSquareFrg.showCreateButton();
	}

	public static void showChallengeButtonFor(FightSongSquareFrg fightSquareFrg, String pkNo) {
		fightSquareFrg.showChallengeButton(pkNo);
	}

	public static void openSelectPkSong(FightSongSquareFrg frg) {
		// The parent fragment must be a ContainerFragment, or this cast throws ClassCastException.
		// The song picker is pushed onto that container.
		ContainerFragment cf = (ContainerFragment) frg.getParentFragment();
		cf.pushFragment(new SelectPkSongFragment());
	}
}
