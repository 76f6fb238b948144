package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 扫描包厢二维码进入包厢
 */
public class TwoDimensionalCodeActivity extends Activity {

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, TwoDimensionalCodeActivity.class));
	}

	public static void startActivityForKFriends(Context context) {
		startActivity(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_dimensional_code);
	}
}
