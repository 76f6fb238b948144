/*
 * Item-click handler for the exit dialog. It clears the dialog's showing flag, asks
 * ChallengeService to leave the room by its id, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class LeaveRoomListener implements ItemClickListener {
	private OnlineRoomFragmentActivity activity;

	public LeaveRoomListener(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onClick(View view, int position) {
		OnlineRoomFragmentActivity.setExitDialogShowing(activity, false);
		ChallengeService.getInstance();
		ChallengeService.leaveRoom(OnlineRoomFragmentActivity.getRoomId(activity));
		activity.finish();
	}
}
