/*
 * Side-menu row for friend messages, built once from the default layout with a title, icon and
 * badge background. hideBadge hides the badge once the row exists. A click opens the login screen
 * when ToastUtil.isLoggedIn() is false, and NewKFriendMsgActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.NewKFriendMsgActivity;

// 个人消息展示项
public final class FriendMsgMenuItem implements MenuItem
{
	public int unreadCount = 0;

	private View root;
	private TextView label;
	/**
	 * Public, but null until getView has built the row.
	 */
	public TextView badgeView;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_default.xml
	// 有红色感叹号徽章

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_default, null);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.badgeView = (TextView) this.root.findViewById(R.id.badge);

			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_auto);

			this.label.setText(R.string.friend_msg);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.friend_msg);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			// Only the badge background is set; its visibility is left as the layout defines it.
			this.badgeView.setBackgroundResource(R.drawable.ic_sliding_menu_badge);
		}

		return this.root;
	}

	/**
	 * Makes the badge INVISIBLE, so it keeps its space; it does nothing before getView has created
	 * the badge.
	 */
	public final void hideBadge(int unreadCount)
	{
		if (this.badgeView != null)
		{
			badgeView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Without a login the message screen is never opened; the login screen opens instead.
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			Intent msg = new Intent(sm, NewKFriendMsgActivity.class);
			sm.startActivity(msg);
		}
	}
}
