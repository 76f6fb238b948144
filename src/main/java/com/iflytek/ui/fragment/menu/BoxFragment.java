package com.iflytek.ui.fragment.menu;

import android.app.Activity;

import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.torbevo.kalaok.R;

/**
 * 我的包厢（左边菜单的一页）。包厢游戏等内容属于包厢的功能，这里只有页面本身
 */
public class BoxFragment extends BaseMainTitleFragment {

	@Override
	public int getLayoutId() {
		return R.layout.box_fragment_layout;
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
