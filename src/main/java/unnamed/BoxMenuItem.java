/*
 * Side-menu row that is inflated once from the cover layout with its own background, title and
 * icon, and with the jiantou view hidden. A click shows a tip and then asks the home activity's
 * fragment navigator to show BoxFragment, with no login check.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.BoxFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class BoxMenuItem implements MenuItem
{
	private View root;
	private TextView label;

	// 展示项外观样式
	// 布局文件：layout/sliding_menu_item_cover.xml
	// 无红色感叹号徽章

	@Override
	public View getView()
	{
		// The row is built on the first call only; later calls return the same cached view.
		if (this.root == null)
		{
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_cover, null);
			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_online_competition);

			this.label = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.label.setText(R.string.My_Ktv_Box);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.sliding_box);
			this.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			// Hidden only once, when the row is first built.
			this.root.findViewById(R.id.jiantou).setVisibility(View.GONE);
		}

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		// The tip comes from two string resources and is shown before the fragment switch.
		ToastUtil.showTip((Context) sm, R.string.this_func_coming_soon, R.string.func_online_at_next_version);

		// 加载对应 Fragment
		sm.fragmentNavigator.show(BoxFragment.class);
	}
}
