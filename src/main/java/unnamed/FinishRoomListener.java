/*
 * Item-click handler for the retry dialog. It clears the dialog's showing flag, asks
 * ChallengeService to leave the current room, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class FinishRoomListener implements ItemClickListener {
	private OnlineRoomFragmentActivity activity;

	public FinishRoomListener(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onClick(View view, int position) {
		OnlineRoomFragmentActivity.setRetryDialogShowing(activity, false);
		ChallengeService.getInstance();
		ChallengeService.leaveRoom(OnlineRoomFragmentActivity.getRoomId(activity));
		activity.finish();
	}
}
