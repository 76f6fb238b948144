/*
 * Dialog-style activity that tells the user their K-coin balance changed. The static show method
 * needs no activity: it starts this screen from the application context and carries the change
 * amount and new balance as intent extras. onCreate formats both into the tip string, and the OK
 * button only finishes.
 */
package com.iflytek.coin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.coin.entity.UserprofilechangeEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * K币变了的提示框：变了多少、现在有多少，点确定关掉
 */
public class CoinChangedDlgActivity extends BaseFragmentActivity {

	private static final String CHANGED = "kCoinChanged";
	private static final String COIN = "kCoin";

	public static void show(UserprofilechangeEntity change) {
		KtvApplication app = KtvApplication.getInstance();
		Intent intent = new Intent(app, CoinChangedDlgActivity.class);
		// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from the application context
		// rather than from an activity; without it startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(CHANGED, change.getkCoinChanged());
		intent.putExtra(COIN, change.getkCoin());
		app.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tip formats the change first and the balance second. A missing extra reads as 0, so
		// a launch that skips show displays a change of 0 and a balance of 0.
		setContentView(R.layout.coin_changed_dlg_layout);
		((TextView) findViewById(R.id.coin_dlg_text)).setText(getString(R.string.coin_changed_tip,
				getIntent().getIntExtra(CHANGED, 0), getIntent().getIntExtra(COIN, 0)));
		findViewById(R.id.coin_dlg_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected String getPageName() {
		return "K币变化";
	}
}
