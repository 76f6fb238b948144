/*
 * Shows a three-page pager (selectedSongFragment, a NewPlayControlFragment and sangsongFragment)
 * under the main title bar, only while the user is logged in. onAttach builds the pages, and
 * initViews wires the pager, the tab indicator and a button that opens the sidebar menu. onResume
 * reselects the saved tab and applies login-dependent visibility. currentPosition is set through
 * setCurrentPosition, kept in the saved state, and read by refreshCurrentPage so that only the
 * visible list tab is refreshed. The static accessors give the pager adapter and the listeners
 * access to the private pages, titles and state.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.AlreadyPointPageListener;
import unnamed.AlreadyPointPagerAdapter;
import unnamed.AlreadyPointToggleListener;
import unnamed.LoadingDialog2;
import unnamed.SidebarMenu;
import unnamed.TabTextStyle;
import unnamed.UserSession;

public class AlreadyPointFragment extends BaseMainTitleFragment implements
		View.OnClickListener {

	private SelectedSongFragment selectedSongFragment;
	private SangsongFragment sangsongFragment;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private View emptyView;
	private LoadingDialog2 loadingDialog;

	/**
	 * Tab title resources, listed in the same order as pages: three entries for three pages.
	 */
	private static final int[] TAB_TITLES = new int[] { R.string.selected,
			R.string.package_left_title, R.string.sang };
	private Fragment[] pages;

	/**
	 * Index of the shown tab, from 0 to 2. It starts at 0 and survives state loss through the
	 * saved bundle.
	 */
	private int currentPosition = 0;

	@Override
	protected final String getTitle() {
		return "欢乐KTV";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		selectedSongFragment = new SelectedSongFragment();
		sangsongFragment = new SangsongFragment();
		pages = new Fragment[] { selectedSongFragment,
				new NewPlayControlFragment(), sangsongFragment };
	}

	@Override
	public final int getLayoutId() {
		return R.layout.selectedandsang_layout;
	}

	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		emptyView = view.findViewById(R.id.empty_layout);
		view.findViewById(R.id.xiaoman_button).setOnClickListener(this);
		AlreadyPointPagerAdapter adapter = new AlreadyPointPagerAdapter(this,
				getChildFragmentManager());
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);

		tabIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		tabIndicator.setOnPageChangeListener(new AlreadyPointPageListener(this));
		tabIndicator.setTextType(new TabTextStyle(17,
				R.drawable.res_7f02028e, 15, R.drawable.res_7f020148,
				Typeface.BOLD));
		tabIndicator.setViewPager(viewPager);
		// Tab 1 is selected here, but onResume later reselects currentPosition. On a fresh start
		// that value is 0, so the first tab ends up shown.
		tabIndicator.setCurrentItem(1);
		loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setMessage(getString(R.string.requesting));
	}

	@Override
	public void onResume() {
		super.onResume();
		tabIndicator.setCurrentItem(currentPosition);
		updateLoginState();
	}

	/**
	 * When the user is logged out, emptyView replaces the pager. Once the user logs in, the pager
	 * returns and emptyView is hidden.
	 */
	private void updateLoginState() {
		if (!UserSession.isLoggedIn()) {
			viewPager.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			viewPager.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click builds a new SidebarMenu. The cast requires the host activity to be a
		// HomeFragmentActivity.
		SidebarMenu sidebarMenu = new SidebarMenu((HomeFragmentActivity) activity);
		sidebarMenu.show(new AlreadyPointToggleListener(this));
	}

	private static final String KEY_POSITION = "lastPosition";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_POSITION, currentPosition);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the index saved by onSaveInstanceState. onResume runs after this and
			// applies it to the indicator.
			currentPosition = savedInstanceState.getInt(KEY_POSITION);
		}
	}

	@Override
	protected final String getPageName() {
		return "已点歌曲";
	}

	public static void refreshCurrentPage(
			AlreadyPointFragment alreadyPointFragment) {
		// Only positions 0 and 2 are refreshed. Position 1, or a logged-out user, leads to no
		// action.
		if (UserSession.isLoggedIn()) {
			if (alreadyPointFragment.currentPosition == 0) {
				alreadyPointFragment.selectedSongFragment.scheduleRefresh();
			} else if (2 == alreadyPointFragment.currentPosition) {
				alreadyPointFragment.sangsongFragment.scheduleRefresh();
			}
		}
	}

	public static Fragment[] getPages(AlreadyPointFragment alreadyPointFragment) {
		return alreadyPointFragment.pages;
	}

	public static int[] getTabTitles() {
		return TAB_TITLES;
	}

	public static void updateState(AlreadyPointFragment alreadyPointFragment) {
		alreadyPointFragment.updateLoginState();
	}

	public static int setCurrentPosition(
			AlreadyPointFragment alreadyPointFragment, int currentPosition2) {
		alreadyPointFragment.currentPosition = currentPosition2;
		return currentPosition2;
	}
}
