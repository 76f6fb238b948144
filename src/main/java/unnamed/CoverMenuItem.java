/*
 * Side-menu row for the user's own covers, built once from the coin layout with a new title and
 * icon and with the newSign view hidden. A click opens the login screen when
 * ToastUtil.isLoggedIn() is false; otherwise it opens CoverListActivity for
 * UserSession.currentUser.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.mycover.CoverListActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;

// 作品展示项
public final class CoverMenuItem implements MenuItem
{
	private View root;
	private TextView label;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_coin.xml
	// 无红色感叹号徽章

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			// Same layout as CoinMenuItem, but the title label and icon are replaced below.
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_coin, null);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.label.setText(R.string.cover_work);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.cover_work);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			// Hidden once, on the first build only.
			this.root.findViewById(R.id.newSign).setVisibility(View.GONE);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Without a login the cover list is never opened; the login screen opens instead.
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			// 启动作品展示页面，展示自己的作品
			CoverListActivity.start(sm, UserSession.currentUser);
		}
	}
}
