package com.iflytek.fightsong.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

/**
 * 斗歌页：进包厢时有斗歌就打开，显示斗歌编号
 */
public class MainPkActivity extends BaseFragmentActivity {

	private static final String PK_NO = "pkNo";

	private String pkNo;

	public static void start(Context context, String pkNo) {
		Intent intent = new Intent(context, MainPkActivity.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(PK_NO, pkNo);
		context.startActivity(intent);
	}

	public static String getPkNo(MainPkActivity activity) {
		return activity.pkNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pk_layout);
		pkNo = getIntent().getStringExtra(PK_NO);
		((TextView) findViewById(R.id.pk_no_text)).setText(getString(R.string.pk_no, pkNo));
	}

	@Override
	protected String getPageName() {
		return "斗歌";
	}
}
