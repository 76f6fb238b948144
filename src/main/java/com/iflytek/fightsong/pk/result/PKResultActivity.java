/*
 * Full-screen page that shows the outcome of one fight-song match. initViews binds the widgets,
 * reads the match JSON from the launching intent, shows a loading prompt and asks PkInfoLoader for
 * the match, passing it a PkResultCallback2 that holds this activity. fillResult and
 * onLoadFinished are public, so whoever delivers the result can fill the views and hide the
 * prompt. fillResult puts the player from the local room on the left and the opponent on the
 * right, then marks the winner. The activity registers on the application event bus in initViews,
 * unregisters in onDestroy, and closes itself when a PkNoEvent arrives.
 */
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
import com.torbevo.kalaok.R;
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
	/**
	 * Raw JSON from the intent extra "pkbean", passed unchanged to the loader.
	 */
	private String pkBeanJson;
	private PkInfoLoader resultLoader;

	/**
	 * Static method that takes the activity to fill. initViews must already have bound the views,
	 * or the field reads throw NullPointerException.
	 */
	public static void fillResult(PKResultActivity activity, PKBean pkbean) {
		activity.songNameView.setText("《" + pkbean.getSongName() + "》");
		activity.singerView.setText(pkbean.getSinger());
		activity.winNoteView.setText(pkbean.getWinNote());

		// The side whose room code equals the session's room code counts as the local user and
		// goes on the left. If the creator's code matches, the creator goes left and the
		// challenger right; otherwise the order is swapped. getRoomCode() must not return null,
		// because equals is called on it.
		if (pkbean.getCreator().getRoomCode().equals(UserSession.room.roomCode)) {
			activity.fillPlayers(pkbean.getCreator(), pkbean.getChallenger());
			// The winner is found by comparing the left player's user id with getWinner() using
			// ==. A match shows the left side as the winner; any other value shows the left side
			// as the loser and the right side as the winner.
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
	 * Starts the result page with the match JSON in the extra "pkbean", with
	 * FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_REORDER_TO_FRONT set on the intent.
	 */
	public static void start(Context context, String pkBeanJson) {
		Intent intent = new Intent(context, PKResultActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("pkbean", pkBeanJson);
		context.startActivity(intent);
	}

	/**
	 * Here left always means the local player. true shows the left win icon and the highlighted
	 * score background; false moves both to the right side. Both sides are set on every call, so
	 * an earlier state never stays on screen.
	 */
	private void showWinState(boolean isWin) {
		if (isWin) {
			leftWinIcon.setVisibility(View.VISIBLE);
			rightWinIcon.setVisibility(View.INVISIBLE);
			leftPkScoreView.setBackgroundResource(R.drawable.pk_score_win_bg);
			rightPkScoreView.setBackgroundResource(R.color.transparent);
		} else {
			leftWinIcon.setVisibility(View.INVISIBLE);
			rightWinIcon.setVisibility(View.VISIBLE);
			rightPkScoreView.setBackgroundResource(R.drawable.pk_score_win_bg);
			leftPkScoreView.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * player1 fills the left column and player2 the right. A sex value of "0" picks the female
	 * icon and any other value the male icon, so getSex() must not be null. Avatars load through
	 * the shared image cache, with default_avatar as the placeholder.
	 */
	private void fillPlayers(PKInfo player1, PKInfo player2) {
		leftNameView.setText(player1.getUsername());
		leftSingScoreView.setText("演唱分：" + player1.getSingScore());
		leftPopularityView.setText("人气分：" + player1.getPopularScore());
		leftPkScoreView.setText(String.valueOf(player1.getPkScore()));
		ImageCacheManager.getInstance().displayImage(player1.getAvatar(), leftAvatarView, R.drawable.default_avatar);

		if (player1.getSex().equals("0")) {
			leftSexIcon.setImageResource(R.drawable.pk_sex_female);
		} else {
			leftSexIcon.setImageResource(R.drawable.pk_sex_male);
		}

		rightNameView.setText(player2.getUsername());
		rightSingScoreView.setText("演唱分：" + player2.getSingScore());
		rightPopularityView.setText("人气分：" + player2.getPopularScore());
		rightPkScoreView.setText(String.valueOf(player2.getPkScore()));
		ImageCacheManager.getInstance().displayImage(player2.getAvatar(), rightAvatarView, R.drawable.default_avatar);

		if (player2.getSex().equals("0")) {
			rightSexIcon.setImageResource(R.drawable.pk_sex_female);
		} else {
			rightSexIcon.setImageResource(R.drawable.pk_sex_male);
		}
	}

	@Override
	protected final void initRightViews(View v) {
		// Relabels the title-bar right button to "close"; a tap on it reaches onRightClick, which
		// finishes the page.
		TextView tvTips = (TextView) v.findViewById(R.id.ok);
		tvTips.setText("关闭");
	}

	@Override
	protected final boolean hasRightView() {
		return true;
	}

	@Override
	protected final int getRightLayoutId() {
		return R.layout.common_right_btn_layout;
	}

	@Override
	protected final void onRightClick() {
		finish();
	}

	@Override
	protected final void initViews(View mRootView) {

		// Hides the title bar and sets the window to full screen, so only the result layout is
		// visible.
		setTitleBarVisible(false);

		// Prevent status bar from showing up
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout has both waiting panels and score panels; the result page hides the waiting
		// ones and shows the scores.
		mRootView.findViewById(R.id.pk_left_waiting).setVisibility(View.GONE);
		mRootView.findViewById(R.id.pk_right_waiting).setVisibility(View.GONE);
		mRootView.findViewById(R.id.pk_right_scores).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.pk_left_scores).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.pk_result_close).setOnClickListener(new PkResultCloseListener(this));
		songNameView = (TextView) mRootView.findViewById(R.id.songName);
		singerView = (TextView) mRootView.findViewById(R.id.pk_result_singer);

		leftNameView = (TextView) mRootView.findViewById(R.id.pk_left_name);
		rightNameView = (TextView) mRootView.findViewById(R.id.pk_right_name);

		leftSingScoreView = (TextView) mRootView.findViewById(R.id.pk_left_sing_score);
		leftPopularityView = (TextView) mRootView.findViewById(R.id.pk_left_popular_score);
		rightSingScoreView = (TextView) mRootView.findViewById(R.id.pk_right_sing_score);
		leftPkScoreView = (TextView) mRootView.findViewById(R.id.pk_left_pk_score);
		rightPkScoreView = (TextView) mRootView.findViewById(R.id.pk_right_pk_score);
		rightPopularityView = (TextView) mRootView.findViewById(R.id.pk_right_popular_score);
		resultView = (TextView) mRootView.findViewById(R.id.pk_result_text);
		winNoteView = (TextView) mRootView.findViewById(R.id.pk_result_win_note);

		leftAvatarView = (CircleImageView) mRootView.findViewById(R.id.pk_left_avatar);
		rightAvatarView = (CircleImageView) mRootView.findViewById(R.id.rightUserPhoto);

		leftWinIcon = (ImageView) mRootView.findViewById(R.id.pk_left_win);
		rightWinIcon = (ImageView) mRootView.findViewById(R.id.pk_right_win);
		leftSexIcon = (ImageView) mRootView.findViewById(R.id.pk_left_sex);
		rightSexIcon = (ImageView) mRootView.findViewById(R.id.pk_right_sex);

		confirmButton = (Button) mRootView.findViewById(R.id.pk_result_home);
		confirmButton.setOnClickListener(new PkResultHomeListener(this));

		// Null if the page was started without the "pkbean" extra; the value goes to the loader as
		// is.
		pkBeanJson = getIntent().getStringExtra("pkbean");

		// The loading prompt stays up until onLoadFinished calls hideLoading.
		showLoading(R.string.requesting);

		resultLoader = new PkInfoLoader();
		// The callback holds this activity so the loaded result can be written back into its
		// views.
		PkInfoLoader.requestPkInfo(new PkResultCallback2(this), pkBeanJson);
		// Paired with unregister in onDestroy; without this registration onEventMainThread would
		// never receive a PkNoEvent.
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
		return R.layout.pk_result_layout;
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
	 * Any PkNoEvent posted on the bus closes this page, whatever the event contains.
	 */
	public void onEventMainThread(final PkNoEvent ev) {
		finish();
	}
}
