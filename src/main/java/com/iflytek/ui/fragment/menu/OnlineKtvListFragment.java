package com.iflytek.ui.fragment.menu;

import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.torbevo.kalaok.R;

/**
 * 在线 KTV 房间列表（左边菜单的一页）。房间列表属于在线 KTV 的功能，这里只有页面本身
 */
public class OnlineKtvListFragment extends BaseMainTitleFragment {

	@Override
	public int getLayoutId() {
		return R.layout.online_ktv_pull_content;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.app_online_sing_text);
	}

	@Override
	protected String getPageName() {
		return "在线KTV";
	}
}
