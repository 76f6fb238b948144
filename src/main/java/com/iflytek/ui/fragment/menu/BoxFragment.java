/*
 * The box page. initViews puts the game list into its container and runs a SidebarMenu check. Each
 * onStart decides on the room page from UserSession: it is added when it is missing and the user
 * is logged out or in a room. It is removed, and a new SidebarMenu shown, when the user is logged
 * in without a room. All child transactions go through BaseFragment's getChildFragmentManager.
 */
package com.iflytek.ui.fragment.menu;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.ui.fragment.CompChatFragment;
import com.torbevo.kalaok.R;

import unnamed.BoxToastCallback;
import unnamed.SidebarMenu;
import unnamed.UserSession;

/**
 * 我的包厢（左边菜单的一页）：包厢页（CompChatFragment，带标题栏）和下面包厢里的游戏列表。
 * 包厢页在未登录（它显示登录提示）或进了包厢时放着；登录了还没进包厢时由包厢检查（SidebarMenu）去扫码进包厢
 */
public class BoxFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.box_fragment_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		// replace rather than add, so a recreated view doesn't stack a second list in the
		// container.
		getChildFragmentManager().beginTransaction().replace(R.id.box_game_container, new BoxGameListFragment()).commit();
		new SidebarMenu(activity).show(new BoxToastCallback(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		Fragment page = getChildFragmentManager().findFragmentById(R.id.box_room_container);
		// Logged out gives true, so the page shows its login prompt; logged in without a room
		// gives false.
		if (!UserSession.isLoggedIn() || UserSession.hasRoom()) {
			if (page == null) {
				final CompChatFragment roomPage = new CompChatFragment();
				// 包厢页在 initViews 里加上直播子页面，它的 onResume 要用：等子页面建好再开始
				roomPage.setUserVisibleHint(false);
				getChildFragmentManager().beginTransaction().replace(R.id.box_room_container, roomPage).commit();
				// Posted after the commit, whose transaction also runs later on the main thread,
				// so the hint turns true once the page has been added.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						roomPage.setUserVisibleHint(true);
					}
				});
			}
		} else if (page != null) {
			// 登录了或退出了包厢：去掉包厢页，去扫码进包厢
			getChildFragmentManager().beginTransaction().remove(page).commit();
			new SidebarMenu(activity).show(null);
		}
	}

	/**
	 * Static read of the attached activity; it is null before onAttach.
	 */
	public static Activity getActivity(BoxFragment fragment) {
		return fragment.activity;
	}

	@Override
	protected String getPageName() {
		return "我的包厢";
	}
}
