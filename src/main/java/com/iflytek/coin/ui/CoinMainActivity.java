package com.iflytek.coin.ui;

import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

/**
 * K 币中心。任务和充值属于 K 币的功能，这里只有页面本身
 */
public class CoinMainActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_main_activity_layout);
	}

	@Override
	protected String getPageName() {
		return "K币中心";
	}
}
