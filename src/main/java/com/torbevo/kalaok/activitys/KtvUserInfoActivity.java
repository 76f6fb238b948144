package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * K友资料
 */
public class KtvUserInfoActivity extends Activity {

	public static void startActivity(Context context, Serializable data, boolean isShowFollow) {
		Intent intent = new Intent(context, KtvUserInfoActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("isShowFollow", isShowFollow);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ktv_user_info);
	}
}
