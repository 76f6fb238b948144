/*
 * Item-click handler that resets KtvSingPanel, asks ChallengeService to leave the room by its id,
 * and then finishes the room activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class ExitRoomListener implements ItemClickListener {
	private OnlineRoomFragmentActivity activity;

	public ExitRoomListener(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onClick(View view, int position) {
		KtvSingPanel.reset();
		ChallengeService.getInstance();
		ChallengeService.leaveRoom(OnlineRoomFragmentActivity.getRoomId(activity));
		activity.finish();
	}
}
