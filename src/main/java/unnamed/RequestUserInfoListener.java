/*
 * Item-click handler for the retry dialog. It clears the dialog's showing flag and asks
 * ChallengeService again for the current user's info by UserSession.user.uid.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class RequestUserInfoListener implements ItemClickListener {
	private OnlineRoomFragmentActivity activity;

	public RequestUserInfoListener(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onClick(View view, int position) {
		OnlineRoomFragmentActivity.setRetryDialogShowing(activity, false);
		ChallengeService challengeService = ChallengeService.getInstance();
		challengeService
				.requestUserInfo(String.valueOf(UserSession.user.uid));
	}
}
