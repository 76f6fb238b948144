/*
 * Side-menu row built once from the default layout with the find-friend title, icon and
 * background. A click always opens FindFriendActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.findfriend.FindFriendActivity;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class FindFriendMenuItem implements MenuItem
{
	private View root;
	private TextView label;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_default.xml

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_default, null);
			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_auto);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.label.setText(R.string.find_friend);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.find_friend);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Unlike most menu items, this opens the activity without checking for a login first.
		Intent intent = new Intent(sm, FindFriendActivity.class);
		sm.startActivity(intent);
	}
}
