/*
 * Shows the account-binding screen from a fixed layout; `start` launches it from any context.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;

/**
 * 帐号绑定。绑定 QQ、新浪、邮箱、手机属于帐号的功能，这里只有页面本身
 */
public class AccountBindActivity extends BaseFragmentActivity {

	public static void start(Context context) {
		// A non-activity context needs the new-task flag to start an activity, which this intent
		// does not set.
		context.startActivity(new Intent(context, AccountBindActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_bind_layout);
	}

	@Override
	protected String getPageName() {
		return "帐号绑定";
	}
}
