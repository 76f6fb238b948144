/*
 * Runs home-screen UI updates for numbered messages posted to this handler's thread. Code 1
 * refreshes the right menu and tells each connection-state listener whether tasks are pending.
 * Code 2 updates the content fragment, and code 3 returns the home tab and right menu to a
 * signed-out state. Code 4 lays a guide overlay over the sliding menu, code 5 refreshes the right
 * menu, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;

public final class HomeMessageHandler extends Handler {
    final HomeFragmentActivity activity;
    
	public HomeMessageHandler(HomeFragmentActivity homeFragmentActivity) {
		this.activity = homeFragmentActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			HomeFragmentActivity.getRightMenu(this.activity).handler.sendEmptyMessage(1);
			ConnectionStateManager connectionStateManager = ConnectionStateManager.getInstance();
			if (connectionStateManager.listeners.size() != 0) {
				for (ConnectionStateListener connectionStateListener : connectionStateManager.listeners) {
					// hasPendingTasks() is called once per listener, so each listener gets the
					// value current at its own call.
					connectionStateListener.onStateChanged(ConnectionStateManager.hasPendingTasks());
				}
				return;
			}
			return;
		case 2:
			HomeFragmentActivity.getContentFragment(this.activity).update();
			return;
		case 3:
			HomeFragmentActivity.getTabController(this.activity).select(HomeFragmentActivity.getTabController(this.activity).homeTab, true);
			HomeNoticeBar instance = HomeFragmentActivity.getNoticeHost(this.activity).noticeBar;
			// Visibility 0 is View.VISIBLE, so the notice bar is hidden only when it is currently
			// shown.
			if (instance.bar.getVisibility() == 0) {
				instance.hideBar();
			}
			RightMenuFragment menuFragment = HomeFragmentActivity.getRightMenu(this.activity);
			menuFragment.userHeader.reset();
			menuFragment.statusView.setMode(4);
			AccountBindMenuItem accountBindMenuItem = menuFragment.accountBindItem;
			accountBindMenuItem.updateEmailIcon(null);
			accountBindMenuItem.updatePhoneIcon(null);
			accountBindMenuItem.updateQqIcon(null);
			accountBindMenuItem.updateSinaIcon(null);
			// The adapter is notified here for the header and icon changes, and again after the
			// entries are removed below.
			menuFragment.adapter.notifyDataSetChanged();
			menuFragment.loggedIn = false;
			// drop the entries that are only shown to a signed-in user
			menuFragment.items.remove(menuFragment.userEntry);
			menuFragment.items.remove(menuFragment.walletEntry);
			menuFragment.items.remove(menuFragment.messageEntry);
			menuFragment.items.remove(menuFragment.friendEntry);
			menuFragment.items.remove(menuFragment.recordEntry);
			menuFragment.items.remove(menuFragment.giftEntry);
			// The account-binding item is itself one of the removed entries, after its icons were
			// reset above.
			menuFragment.items.remove(menuFragment.accountBindItem);
			menuFragment.items.remove(menuFragment.logoutEntry);
			menuFragment.adapter.notifyDataSetChanged();
			return;
		case 4:
			HomeFragmentActivity.getSlidingMenu(this.activity).showMenu(false);
			// The inflated guide is stored on the activity so HomeMenuTouchListener can find and
			// hide it; it has no parent until added below.
			HomeFragmentActivity.setGuideView(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.ku, null));
			HomeFragmentActivity.getGuideView(this.activity).setOnTouchListener(new HomeMenuTouchListener(this));
			// The guide is appended as the sliding menu's last child.
			HomeFragmentActivity.getSlidingMenu(this.activity).addView(HomeFragmentActivity.getGuideView(this.activity));
			return;
		case 5:
			HomeFragmentActivity.getRightMenu(this.activity).refresh();
			return;
		default:
			return;
		}
	}
}
