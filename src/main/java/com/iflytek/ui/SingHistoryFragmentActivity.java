/*
 * Shows who has sung one song. The title text is the "songName" extra, and a
 * SingHistoryListFragment built with the "sid" extra fills the frame. The activity is its own
 * click listener, registered only on the back view, which finishes it.
 */
package com.iflytek.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.SingHistoryListFragment;
import com.torbevo.kalaok.R;

/**
 * 一首歌的演唱历史：标题是歌名，下面是唱过它的人（SingHistoryListFragment）
 */
public class SingHistoryFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static void start(Activity activity, String sid, String songName, int difficulty) {
		Intent intent = new Intent(activity, SingHistoryFragmentActivity.class);
		intent.putExtra("sid", sid);
		intent.putExtra("songName", songName);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sing_history_activity);
		((TextView) findViewById(R.id.sing_history_title)).setText(getIntent().getStringExtra("songName"));
		findViewById(R.id.sing_history_back).setOnClickListener(this);
		// Only on a fresh start. After recreation the FragmentManager restores the existing list
		// fragment, and adding another would stack a second copy in the frame.
		if (savedInstanceState == null) {
			SingHistoryListFragment list = new SingHistoryListFragment();
			Bundle args = new Bundle();
			args.putString("sid", getIntent().getStringExtra("sid"));
			list.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.sing_history_frame, list).commit();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click this listener gets finishes the activity; it is registered only on the back
		// view.
		finish();
	}

	@Override
	protected String getPageName() {
		return "演唱历史";
	}
}
