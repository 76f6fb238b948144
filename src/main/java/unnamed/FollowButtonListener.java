/*
 * Reacts to taps on a friend row's action button. A user who is not logged in is sent to
 * LoginActivity for a result. For a row already followed (type BOTH or FOLLOW), a confirmation
 * dialog must be accepted first. Any other row goes straight to the follow dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevo.kalaok.activitys.LoginActivity;

final class FollowButtonListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// Only the button of the holder most recently bound to this item is handled, and any other
		// view is ignored.
		if (view == item.currentHolder.actionButton) {
			// Not logged in: ask for login first
			if (!ToastUtil.isLoggedIn()) {
				Intent intent = new Intent(item.context, LoginActivity.class);
				intent.putExtra(FriendItem2.class.getName(), "KFRIENDITEM_TAG");
				((Activity) item.context).startActivityForResult(intent, 456);
				return;
			}
			if ("BOTH".equals(item.personInfo.type) || "FOLLOW".equals(item.personInfo.type))
				DialogUtil.showConfirmDialog(item.context, item.context.getString(R.string.confirm_unfollow_check_desc), "", item.context.getString(R.string.alert_title), item.context.getString(R.string.confirm_unfollow), new ConfirmFollowCallback(this), null);
			else
				DialogUtil.showFollowDialog(item.context, new FollowRequestTask(item, false));
		}
	}

	final FriendItem2 item;

	FollowButtonListener(FriendItem2 item) {
		this.item = item;
	}
}
