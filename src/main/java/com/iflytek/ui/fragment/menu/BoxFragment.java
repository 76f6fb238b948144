package com.iflytek.ui.fragment.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.torbevo.kalaok.R;

/**
 * 我的包厢（左边菜单的一页）：包厢里的游戏列表
 */
public class BoxFragment extends BaseMainTitleFragment {

	@Override
	public int getLayoutId() {
		return R.layout.box_fragment_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		getChildFragmentManager().beginTransaction().replace(R.id.box_game_container, new BoxGameListFragment()).commit();
	}

	public static Activity getActivity(BoxFragment fragment) {
		return fragment.activity;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.My_Ktv_Box);
	}

	@Override
	protected String getPageName() {
		return "我的包厢";
	}
}
