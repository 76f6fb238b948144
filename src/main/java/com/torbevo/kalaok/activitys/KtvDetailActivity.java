package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * KTV详情
 */
public class KtvDetailActivity extends Activity {

	public static void startActivity(Context context, int id, String name) {
		Intent intent = new Intent(context, KtvDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ktv_detail);
	}
}
