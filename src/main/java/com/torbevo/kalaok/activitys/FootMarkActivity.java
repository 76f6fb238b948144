/*
 * Hosts the footprint list fragment for the logged-in user, passing UserSession.userInfo.uid as
 * its "uid" argument.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.usr.ui.FootMarkFragment;

import unnamed.UserSession;

/**
 * 我的足迹：登录用户的足迹列表
 */
public class FootMarkActivity extends BaseFragmentActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, FootMarkActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foot_mark);
		// Added only on first creation. After recreation the fragment manager restores the
		// existing fragment, and adding again would stack a second one.
		if (savedInstanceState == null) {
			FootMarkFragment fragment = new FootMarkFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("uid", UserSession.userInfo.uid);
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "足迹";
	}
}
