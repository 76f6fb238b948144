/*
 * The menu row's view is inflated on first use and cached in root. A click builds one callback
 * that does the local cleanup. When the user is in a room, that callback waits for the room
 * unbind; otherwise it is called directly with success. A failed unbind only shows a toast and
 * leaves everything as it was.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.UserInfo;

/**
 * 退出登录菜单项：先退出包厢，清掉这个用户的会话和聊天记录，回到默认用户，首页回到未登录状态
 */
public final class LogoutMenuItem implements MenuItem {

	private View root;

	@Override
	public View getView() {
		if (this.root == null) {
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_default, null);
			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_auto);
			((TextView) this.root.findViewById(R.id.sliding_menu_title_label)).setText(R.string.logout);
		}
		return this.root;
	}

	@Override
	public void onClick(final HomeFragmentActivity sm) {
		ResultCallback logout = new ResultCallback() {
			@Override
			public void onResult(String message, boolean success) {
				if (!success) {
					ToastUtil.show(R.string.logoutErrorTip);
					return;
				}
				ChattingDataStore.setCaches(null, null);
				ChatDbManager manager = ChatDbManager.getInstance();
				// The key set is taken once from loadSessions(), and for each group the session,
				// the group messages and the new messages are deleted in turn.
				for (Long groupId : manager.loadSessions().keySet()) {
					manager.deleteSession(groupId);
					manager.deleteGroupMessages(groupId);
					manager.deleteNewMessages(groupId);
				}
				UserSession.setUserInfo(new UserInfo());
				sm.handler.sendEmptyMessage(3);
			}
		};
		if (UserSession.isInRoom()) {
			AppUtils2.unbindRoomAsync(sm, logout);
		} else {
			logout.onResult(null, true);
		}
	}
}
