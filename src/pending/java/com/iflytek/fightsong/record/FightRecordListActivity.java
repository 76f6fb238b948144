package com.iflytek.fightsong.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.AbsTitleActivity;

import unnamed.PkRecordListProvider;

/**
 * 斗歌记录列表界面
 */
public class FightRecordListActivity extends AbsTitleActivity {

	/**
	 * The win and loss counters are written by the list fragment once the list loads, not by this
	 * activity.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, FightRecordListActivity.class));
	}

	@Override
	protected final String getPageName() {
		return "斗歌记录";
	}

	@Override
	protected final String getTitleText() {
		return "斗歌记录";
	}

	@Override
	protected final void initViews(View view) {
		fullWinCountView = (TextView) view.findViewById(2131231166);
		winCountView = (TextView) view.findViewById(2131231167);
		lostCountView = (TextView) view.findViewById(2131231169);
	}

	@Override
	protected final int getContentLayoutId() {
		return 2130903141;
	}

	/**
	 * Package-private so the list fragment can set the counters. recordModel is replaced on every
	 * list request.
	 */
	TextView fullWinCountView;
	TextView winCountView;
	TextView lostCountView;
	PkRecordListProvider recordModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction()
			.replace(2131231031, new FightRecordListActivity$FightRecordListFragment(this)).commit();
	}
}
