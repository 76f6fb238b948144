package com.iflytek.ui.fragment.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.ui.fragment.CompChatFragment;
import com.torbevo.kalaok.R;

/**
 * 我的包厢（左边菜单的一页）：包厢页（CompChatFragment，带标题栏）和下面包厢里的游戏列表
 */
public class BoxFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.box_fragment_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		getChildFragmentManager().beginTransaction().replace(R.id.box_room_container, new CompChatFragment())
				.replace(R.id.box_game_container, new BoxGameListFragment()).commit();
	}

	public static Activity getActivity(BoxFragment fragment) {
		return fragment.activity;
	}

	@Override
	protected String getPageName() {
		return "我的包厢";
	}
}
