/*
 * Hosts the friend-message conversation list as the screen's only content. The fragment is added
 * only on a fresh start, because a restored activity already has it back.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.KFriendsMsgFragment;

/**
 * 新的好友消息：消息会话列表（KFriendsMsgFragment）
 */
public class NewKFriendMsgActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KFriendsMsgFragment()).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "好友消息";
	}
}
