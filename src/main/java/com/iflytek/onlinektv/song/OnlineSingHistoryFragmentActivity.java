/*
 * Shows who sang one online song. start packs the song id, name and type into the intent. onCreate
 * uses the name as title and passes id and type to an OnlineSingHistoryListFragment in
 * sing_history_frame. The back button finishes the activity.
 */
package com.iflytek.onlinektv.song;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

/**
 * 线上一首歌的演唱记录：标题是歌名，下面是唱过它的人
 */
public class OnlineSingHistoryFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * type travels as a string and onCreate parses it to an int, so it must hold a decimal integer
	 * or onCreate throws NumberFormatException.
	 */
	public static void start(Context context, String sid, String songName, String type) {
		Intent intent = new Intent(context, OnlineSingHistoryFragmentActivity.class);
		intent.putExtra("sid", sid);
		intent.putExtra("songName", songName);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sing_history_activity);
		((TextView) findViewById(R.id.sing_history_title)).setText(getIntent().getStringExtra("songName"));
		findViewById(R.id.sing_history_back).setOnClickListener(this);
		// Added only on a fresh start. After recreation the fragment manager restores the existing
		// list, and adding again would stack a second one.
		if (savedInstanceState == null) {
			OnlineSingHistoryListFragment list = new OnlineSingHistoryListFragment();
			Bundle args = new Bundle();
			args.putString("sid", getIntent().getStringExtra("sid"));
			args.putInt("type", Integer.parseInt(getIntent().getStringExtra("type")));
			list.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.sing_history_frame, list).commit();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected String getPageName() {
		return "线上演唱记录";
	}
}
