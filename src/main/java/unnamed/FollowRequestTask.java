/*
 * Sends the follow or unfollow API request for one friend row when its dialog item is clicked. The
 * item's loading dialog is shown first. FollowResultCallback2, whose methods dismiss that dialog,
 * is handed to FollowCallback together with the target uid and context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class FollowRequestTask implements ItemClickListener {
	private FriendItem2 item;
	private boolean unfollow;
	FollowRequestTask(FriendItem2 item,boolean unfollow) {
		this.item = item;
		this.unfollow = unfollow;
	}

	@Override
	public void onClick(View view, int position) {
		item.loadingDialog.show();
		FollowState state = new FollowState();
		Context context = item.context;
		int uid = item.personInfo.uid;
		boolean unfollow = this.unfollow;
		FollowResultCallback2 resultCallback = new FollowResultCallback2(item);
		ApiRequest request = new ApiRequest("follow");
		request.putInt("from", UserSession.currentUser.uid);
		request.putInt("to", uid);
		// "NO" removes the follow, "YES" adds it
		request.putString("op", unfollow ? "NO" : "YES");
		ApiClient.send(request, new FollowCallback(state, resultCallback, uid, context));
	}
}
