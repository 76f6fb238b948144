/*
 * Gates room features on being logged in and in a room. show opens whichever step is missing and
 * tells the callback, with an empty message, whether both already held. requestRefresh rebinds the
 * current room by its QR code when ready and passes the callback on; requestSync only runs show.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

/**
 * 包厢功能的入口检查：回调得到 true 表示已登录并且在包厢里。未登录时去登录（首页拉开右边菜单，
 * 它的用户头去登录页；别的页面直接打开登录页），没进包厢时打开扫码进包厢
 */
public final class SidebarMenu {

	private final Activity activity;
	/** 头像：首页时是右边菜单的头像 */
	public ImageView avatarView;

	public SidebarMenu(Activity activity) {
		this.activity = activity;
		View avatar = activity.findViewById(R.id.right_menu_avatar);
		// Falls back to a detached ImageView when the layout has no ImageView there, so avatarView
		// is not null after construction.
		this.avatarView = avatar instanceof ImageView ? (ImageView) avatar : new ImageView(activity);
	}

	/**
	 * 已登录并在包厢里时回答 true；否则打开缺的那一步，回答 false
	 */
	public void show(ResultCallback callback) {
		// Computed before any page opens, so the answer reflects the state at the time of the
		// call.
		boolean ready = UserSession.isLoggedIn() && UserSession.hasRoom();
		if (!UserSession.isLoggedIn()) {
			if (activity instanceof HomeFragmentActivity) {
				((HomeFragmentActivity) activity).showSecondaryMenu();
			} else {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		} else if (!UserSession.hasRoom()) {
			TwoDimensionalCodeActivity.startActivity(activity);
		}
		if (callback != null) {
			callback.onResult("", ready);
		}
	}

	/**
	 * 在包厢里时向服务器重新绑定当前包厢，取回最新的包厢信息再回答
	 */
	public void requestRefresh(ResultCallback callback) {
		if (UserSession.isLoggedIn() && UserSession.hasRoom()) {
			// The callback goes to the rebinding call, which answers it instead of show.
			AppUtils2.bindRoomWithQrDefault(UserSession.room.qrcode, activity, callback);
		} else {
			show(callback);
		}
	}

	public void requestSync(ResultCallback callback) {
		show(callback);
	}
}
