/*
 * Item-click handler that clears the room's exit-dialog flag and asks ChallengeService to close
 * the room by its id, leaving the activity open.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class CloseRoomListener implements ItemClickListener {
	private OnlineRoomFragmentActivity activity;

	public CloseRoomListener(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onClick(View view, int position) {
		OnlineRoomFragmentActivity.setExitDialogShowing(activity, false);
		ChallengeService.getInstance();
		ChallengeService.closeRoom(OnlineRoomFragmentActivity.getRoomId(activity));
	}
}
