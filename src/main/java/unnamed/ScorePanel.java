/*
 * Shows the score of the round that just ended and hides it when the next round's singing starts.
 * It listens on ChallengeService's event bus with priority -1. It registers in bindViews and again
 * when the view is reattached, and unregisters on detach; the registered flag keeps each register
 * and unregister paired. On SingEndedEntityMsg it takes the challenger's result when the end type
 * is SING_OVER_CHA, otherwise the song owner's, and shows it together with its parent view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.onlinektv.entity.ESingleSingResult;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.onlinektv.entity.SongItemInfoWithResult;

/**
 * 演唱结束时显示这一轮的得分（点歌者或挑战者的），下一轮开始唱时收起
 */
public final class ScorePanel extends BaseInflatedView {
	private TextView scoreText;
	private boolean registered;

	public ScorePanel(Activity activity, int layoutId) {
		super(activity, layoutId);
	}

	@Override
	public void bindViews(View view) {
		scoreText = (TextView) view.findViewById(R.id.sing_score_text);
		// Starts hidden until a round ends.
		view.setVisibility(View.GONE);
		// 在演唱面板之后收到演唱结束：演唱面板先收起（连同放得分面板的容器），得分再显示出来
		ChallengeService.getInstance().eventBus.register(this, -1);
		registered = true;
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (!registered) {
					ChallengeService.getInstance().eventBus.register(ScorePanel.this, -1);
					registered = true;
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (registered) {
					ChallengeService.getInstance().eventBus.unregister(ScorePanel.this);
					registered = false;
				}
			}
		});
	}

	public void onEventMainThread(SingEndedEntityMsg msg) {
		SongItemInfoWithResult song = msg.getSongItemInfoWithResult();
		if (song == null) {
			// A message without song data leaves the panel as it is.
			return;
		}
		ESingleSingResult result = msg.getSingComletedType() == SingEndedEntityMsg.SING_OVER_CHA
				? song.getRrSingleSingResult() : song.getLrSingleSingResult();
		// With no result for the chosen side, nothing is shown.
		if (result != null) {
			scoreText.setText(activity.getString(R.string.sing_score_result, result.getS()));
			view.setVisibility(View.VISIBLE);
			((View) view.getParent()).setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(SongChangedMsg msg) {
		// A missing song item gives a null state, which matches neither case, so the panel keeps
		// its current visibility.
		ESongItemStatus state = msg.getSongItemInfo() == null ? null : msg.getSongItemInfo().getState();
		if (state == ESongItemStatus.OWNER_SING || state == ESongItemStatus.CHALLENGE_SING) {
			view.setVisibility(View.GONE);
		}
	}
}
