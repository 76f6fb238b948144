package com.iflytek.fightsong.pk.result;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.fightsong.pk.PKInfo;
import com.torbevo.kalaok.activitys.AbsTitleRightActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.views.CircleImageView;

import unnamed.ImageCacheManager;
import unnamed.PkInfoLoader;
import unnamed.PkNoEvent;
import unnamed.PkResultCallback2;
import unnamed.PkResultCloseListener;
import unnamed.PkResultHomeListener;
import unnamed.UserSession;

/**
 * Result screen for one song battle. The current user is always on the left and the opponent on
 * the right. Views stay blank behind the loading indicator until fillResult runs with the loaded
 * bean.
 */
public class PKResultActivity extends AbsTitleRightActivity {

	private TextView songNameView;
	private TextView singerView;
	private TextView leftNameView;
	private TextView rightNameView;
	private TextView leftSingScoreView;
	private TextView rightSingScoreView;
	private TextView leftPopularityView;
	private TextView rightPopularityView;
	private TextView leftPkScoreView;
	private TextView rightPkScoreView;
	private TextView resultView;
	private TextView winNoteView;
	private CircleImageView leftAvatarView;
	private CircleImageView rightAvatarView;
	private ImageView leftWinIcon;
	private ImageView rightWinIcon;
	private ImageView leftSexIcon;
	private ImageView rightSexIcon;
	private Button confirmButton;
	private String pkBeanJson;
	private PkInfoLoader resultLoader;

	/**
	 * The current user is taken to be the creator only when the creator's room code matches the
	 * session's. Any other room code puts the user on the challenger side. The winner is compared
	 * by user id, so a winner id matching neither player shows as a loss.
	 */
	public static void fillResult(PKResultActivity activity, PKBean pkbean) {
		activity.songNameView.setText("《" + pkbean.getSongName() + "》");
		activity.singerView.setText(pkbean.getSinger());
		activity.winNoteView.setText(pkbean.getWinNote());

		if (pkbean.getCreator().getRoomCode().equals(UserSession.room.roomCode)) {
			activity.fillPlayers(pkbean.getCreator(), pkbean.getChallenger());
			if (pkbean.getCreator().getUserId() == pkbean.getWinner()) {
				activity.resultView.setText("恭喜获胜");
				activity.showWinState(true);
			} else {
				activity.resultView.setText("不幸落败");
				activity.showWinState(false);
			}
		} else {
			activity.fillPlayers(pkbean.getChallenger(), pkbean.getCreator());
			if (pkbean.getChallenger().getUserId() == pkbean.getWinner()) {
				activity.resultView.setText("恭喜获胜");
				activity.showWinState(true);
			} else {
				activity.resultView.setText("不幸落败");
				activity.showWinState(false);
			}
		}
	}

	/**
	 * The JSON travels under the "pkbean" extra, and initViews reads it back under the same key.
	 * Both keys must stay equal.
	 */
	public static void start(Context context, String pkBeanJson) {
		Intent intent = new Intent(context, PKResultActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("pkbean", pkBeanJson);
		context.startActivity(intent);
	}

	/**
	 * The left side is always the current user, so isWin chooses which side gets the win icon. The
	 * two score backgrounds swap between the sides rather than staying fixed to one side.
	 */
	private void showWinState(boolean isWin) {
		if (isWin) {
			leftWinIcon.setVisibility(View.VISIBLE);
			rightWinIcon.setVisibility(View.INVISIBLE);
			leftPkScoreView.setBackgroundResource(2130837709);
			rightPkScoreView.setBackgroundResource(2131361792);
		} else {
			leftWinIcon.setVisibility(View.INVISIBLE);
			rightWinIcon.setVisibility(View.VISIBLE);
			rightPkScoreView.setBackgroundResource(2130837709);
			leftPkScoreView.setBackgroundResource(2131361792);
		}
	}

	/**
	 * player1 fills the left column and player2 the right. A sex of "0" selects one icon and any
	 * other value selects the other. A null sex throws.
	 */
	private void fillPlayers(PKInfo player1, PKInfo player2) {
		leftNameView.setText(player1.getUsername());
		leftSingScoreView.setText("演唱分：" + player1.getSingScore());
		leftPopularityView.setText("人气分：" + player1.getPopularScore());
		leftPkScoreView.setText(String.valueOf(player1.getPkScore()));
		ImageCacheManager.getInstance().displayImage(player1.getAvatar(), leftAvatarView, 2130837912);

		if (player1.getSex().equals("0")) {
			leftSexIcon.setImageResource(2130837585);
		} else {
			leftSexIcon.setImageResource(2130837584);
		}

		rightNameView.setText(player2.getUsername());
		rightSingScoreView.setText("演唱分：" + player2.getSingScore());
		rightPopularityView.setText("人气分：" + player2.getPopularScore());
		rightPkScoreView.setText(String.valueOf(player2.getPkScore()));
		ImageCacheManager.getInstance().displayImage(player2.getAvatar(), rightAvatarView, 2130837912);

		if (player2.getSex().equals("0")) {
			rightSexIcon.setImageResource(2130837585);
		} else {
			rightSexIcon.setImageResource(2130837584);
		}
	}

	@Override
	protected final void initRightViews(View v) {
		TextView tvTips = (TextView) v.findViewById(2131231062);
		tvTips.setText("关闭");
	}

	@Override
	protected final boolean hasRightView() {
		return true;
	}

	@Override
	protected final int getRightLayoutId() {
		return 2130903107;
	}

	@Override
	protected final void onRightClick() {
		finish();
	}

	@Override
	protected final void initViews(View mRootView) {

		setTitleBarVisible(false);

		// Prevent status bar from showing up
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Views must be looked up after setContentLayout has inflated mRootView. fillResult
		// dereferences these fields and would fail if it ran before them.
		mRootView.findViewById(2131231043).setVisibility(View.GONE);
		mRootView.findViewById(2131231055).setVisibility(View.GONE);
		mRootView.findViewById(2131231058).setVisibility(View.VISIBLE);
		mRootView.findViewById(2131231046).setVisibility(View.VISIBLE);
		mRootView.findViewById(2131231036).setOnClickListener(new PkResultCloseListener(this));
		songNameView = (TextView) mRootView.findViewById(2131230897);
		singerView = (TextView) mRootView.findViewById(2131230898);

		leftNameView = (TextView) mRootView.findViewById(2131231042);
		rightNameView = (TextView) mRootView.findViewById(2131231054);

		leftSingScoreView = (TextView) mRootView.findViewById(2131231047);
		leftPopularityView = (TextView) mRootView.findViewById(2131231048);
		rightSingScoreView = (TextView) mRootView.findViewById(2131231059);
		leftPkScoreView = (TextView) mRootView.findViewById(2131231049);
		rightPkScoreView = (TextView) mRootView.findViewById(2131231061);
		rightPopularityView = (TextView) mRootView.findViewById(2131231060);
		resultView = (TextView) mRootView.findViewById(2131231669);
		winNoteView = (TextView) mRootView.findViewById(2131231670);

		leftAvatarView = (CircleImageView) mRootView.findViewById(2131231040);
		rightAvatarView = (CircleImageView) mRootView.findViewById(2131231052);

		leftWinIcon = (ImageView) mRootView.findViewById(2131231039);
		rightWinIcon = (ImageView) mRootView.findViewById(2131231051);
		leftSexIcon = (ImageView) mRootView.findViewById(2131231041);
		rightSexIcon = (ImageView) mRootView.findViewById(2131231053);

		confirmButton = (Button) mRootView.findViewById(2131231671);
		confirmButton.setOnClickListener(new PkResultHomeListener(this));

		// This is null when the activity was opened without start(), and it is passed to the
		// request unchanged.
		pkBeanJson = getIntent().getStringExtra("pkbean");

		showLoading(2131099747);

		resultLoader = new PkInfoLoader();
		PkInfoLoader.requestPkInfo(new PkResultCallback2(this), pkBeanJson);
		KtvApplication.getInstance().eventBus.register(this);
	}

	/**
	 * 结果加载完（成功或失败）：收起等待框
	 */
	public void onLoadFinished() {
		hideLoading();
	}

	@Override
	protected final int getContentLayoutId() {
		return 2130903286;
	}

	@Override
	protected final String getPageName() {
		return "斗歌结果";
	}

	@Override
	protected final String getTitleText() {
		return "斗歌结果";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KtvApplication.getInstance().eventBus.unregister(this);
	}

	/**
	 * Any PkNoEvent closes this screen, whatever it carries.
	 */
	public void onEventMainThread(final PkNoEvent ev) {
		finish();
	}
}
