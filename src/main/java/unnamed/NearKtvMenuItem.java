/*
 * Side-menu row built once from the cover layout with the friend background, the nearby-KTV title
 * and an icon, and with the jiantou view hidden. A click shows a tip and then switches the home
 * activity to NearKtvFragment, with no login check.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.NearKtvFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class NearKtvMenuItem implements MenuItem
{
	private View root;
	private TextView label;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_cover.xml
	// 无红色感叹号徽章

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_cover, null);
			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_friend);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.label.setText(R.string.near_by_ktv);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.sliding_singer);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			this.root.findViewById(R.id.jiantou).setVisibility(View.GONE);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// Uses the um_key_4 and um_value_4 strings; the tip comes before the fragment switch.
		ToastUtil.showTip((Context) sm, R.string.um_key_4, R.string.um_value_4);

		// 加载对应 Fragment
		sm.fragmentNavigator.show(NearKtvFragment.class);
	}
}
