/*
 * Side-menu row for fight records, built once from the coin layout with a literal title, a new
 * icon and the newSign view hidden. A click opens the login screen when ToastUtil.isLoggedIn() is
 * false, and FightRecordListActivity otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.fightsong.record.FightRecordListActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;

public final class FightRecordMenuItem implements MenuItem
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
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_coin, null);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			// The title is a literal string here, not a string resource like the other menu items.
			this.label.setText("斗歌记录");
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.ic_menu_gest);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			// Hidden once, on the first build only.
			this.root.findViewById(R.id.newSign).setVisibility(View.GONE);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Without a login the record list is never opened; the login screen opens instead.
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			FightRecordListActivity.start((Context) sm);
		}
	}
}
