/*
 * Side-menu row for red packets, built once from the default layout with a title, icon and badge
 * background. A click opens the login screen when ToastUtil.isLoggedIn() is false, and
 * RedPackListFragmentActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.redpack.ui.RedPackListFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;

public final class RedPackMenuItem implements MenuItem
{
	private View root;

	private TextView badgeView;

	// 标题控件
	private TextView label2;

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_default, null);
			this.label2 = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			// The badge gets only its background here; its visibility is left as the layout
			// defines it.
			this.badgeView = (TextView) this.root.findViewById(R.id.badge);

			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_auto);

			this.label2.setText(R.string.my_red_pool);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.box);
			this.label2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			// Runs once, when the row is first built.
			this.badgeView.setBackgroundResource(R.drawable.ic_sliding_menu_badge);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Without a login the red-packet list is never opened; the login screen opens instead.
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			Intent msg = new Intent(sm, RedPackListFragmentActivity.class);
			sm.startActivity(msg);
		}
	}
}
