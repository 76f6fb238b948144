package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.os.Bundle;

/**
 * 我的资料
 */
public class MyInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
	}
}
