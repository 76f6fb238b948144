/*
 * Opens with a PK number from the intent, shows that number, and shows a loading dialog while
 * PkInfoLoader fetches the PK through a PkMatchCallback built on this page. The static accessors
 * expose the number, the launcher and the status listener. setPkBean and loadPkResult let outside
 * code show the PK or move on to its result. However the page ends, onDestroy stops the launcher's
 * status holder.
 */
package com.iflytek.fightsong.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.fightsong.pk.result.PKResultActivity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

import unnamed.PkInfoLoader;
import unnamed.PkLauncher;
import unnamed.PkMatchCallback;
import unnamed.PkResultCallback;
import unnamed.PkStatusListener;

/**
 * 斗歌页：打开时取这场斗歌（PkMatchCallback），再在后台轮询它的状态；取消或结束时打开斗歌结果，
 * 没有斗歌（或中止）时关掉
 */
public class MainPkActivity extends BaseFragmentActivity {

	private static final String PK_NO = "pkNo";

	private String pkNo;
	private PKBean pkBean;
	private PkLauncher pkLauncher = new PkLauncher();
	private PkStatusListener pkStatusListener = new PkResultCallback(this);

	public static void start(Context context, String pkNo) {
		Intent intent = new Intent(context, MainPkActivity.class);
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK, or Android throws.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(PK_NO, pkNo);
		context.startActivity(intent);
	}

	public static String getPkNo(MainPkActivity activity) {
		return activity.pkNo;
	}

	public static PkLauncher getPkLauncher(MainPkActivity activity) {
		return activity.pkLauncher;
	}

	public static PkStatusListener getPkStatusListener(MainPkActivity activity) {
		return activity.pkStatusListener;
	}

	/**
	 * 取到的斗歌：显示歌和双方
	 */
	public static void setPkBean(MainPkActivity activity, PKBean pkBean) {
		activity.pkBean = pkBean;
		if (pkBean != null) {
			// A PK with no challenger yet shows an empty name; the creator's name is read without
			// a null check, so the PK must have a creator.
			String challenger = pkBean.getChallenger() != null ? pkBean.getChallenger().getUsername() : "";
			((TextView) activity.findViewById(R.id.pk_song_text)).setText(activity.getString(R.string.pk_match,
					pkBean.getSongName(), pkBean.getCreator().getUsername(), challenger));
		}
	}

	/**
	 * 斗歌取消或结束（在轮询线程上来）：停止轮询，打开这场斗歌的结果，关掉本页
	 */
	public static void loadPkResult(final MainPkActivity activity, final String pkNo) {
		// Polling stops here on the calling thread, so no further status is handled before the
		// result page opens; the UI work is then posted to the main thread.
		activity.pkLauncher.pkStatusHolder.stop();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PKResultActivity.start(activity, pkNo);
				activity.finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pk_layout);
		pkNo = getIntent().getStringExtra(PK_NO);
		((TextView) findViewById(R.id.pk_no_text)).setText(getString(R.string.pk_no, pkNo));
		showLoadingDialog(R.string.requesting);
		PkInfoLoader.requestPkInfo(new PkMatchCallback(this), pkNo);
	}

	public void dismissLoadingDialog() {
		dismissLoading();
	}

	@Override
	protected void onDestroy() {
		pkLauncher.pkStatusHolder.stop();
		super.onDestroy();
	}

	@Override
	protected String getPageName() {
		return "斗歌";
	}
}
