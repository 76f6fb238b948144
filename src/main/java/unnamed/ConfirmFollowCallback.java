/*
 * Handles a confirmed unfollow by passing DialogUtil.showFollowDialog a FollowRequestTask for the
 * listener's item with its unfollow flag set to true.
 */
package unnamed;

import android.view.View;

final class ConfirmFollowCallback implements ItemClickListener {
	private FollowButtonListener clickListener;
	ConfirmFollowCallback(FollowButtonListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View view, int position) {
		DialogUtil.showFollowDialog(clickListener.item.context, new FollowRequestTask(clickListener.item, true));
	}

}
