package com.torbevo.kalaok.activitys;

import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;

/**
 * 新的好友消息。消息列表属于聊天的功能，这里只有页面本身
 */
public class NewKFriendMsgActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k_friends_message);
	}

	@Override
	protected String getPageName() {
		return "好友消息";
	}
}
