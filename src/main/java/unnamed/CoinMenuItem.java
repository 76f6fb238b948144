/*
 * Side-menu row made from the coin layout, which is inflated once and not changed. A click opens
 * the login screen when ToastUtil.isLoggedIn() is false, and CoinMainActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.coin.ui.CoinMainActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;

public final class CoinMenuItem implements MenuItem
{
	private View root;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_coin.xml

	@Override
	public View getView()
	{
		// Nothing on the view is set here, so its text and icon come entirely from the layout.
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_coin, null);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			Intent i = new Intent(sm, CoinMainActivity.class);
			sm.startActivity(i);
		}
	}
}
