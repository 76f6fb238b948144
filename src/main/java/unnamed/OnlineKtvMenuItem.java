/*
 * Drawer menu entry for online singing. getView builds its row once from the list-item layout and
 * caches it. onClick shows a toast, then has the activity's fragment switcher show
 * OnlineKtvListFragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.OnlineKtvListFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class OnlineKtvMenuItem implements MenuItem
{
	private View rootView;
	private TextView titleView;

	@Override
	public final void onClick(HomeFragmentActivity activity)
	{
		ToastUtil.show((Context) activity, R.string.app_enter_hint, R.string.app_enter_wait);
		activity.fragmentSwitcher.switchTo(OnlineKtvListFragment.class);
	}

	@Override
	public final View getView()
	{
		// The view is inflated only on the first call, and the same instance is returned
		// afterwards; the content subview is hidden so only the title and icon show.
		if (rootView == null) {
			rootView = LayoutInflater.from(KtvApplication.getContext()).inflate(R.layout.activity_mainpage_drawerlayout_list_item, null);
			rootView.setBackgroundResource(R.drawable.selector_mainpage_menu);
			titleView = (TextView)rootView.findViewById(R.id.activity_mainpage_drawerlayout_list_item_title);
			titleView.setText(R.string.app_online_sing_text);
			titleView.setCompoundDrawablesWithIntrinsicBounds(KtvApplication.getContext().getResources().getDrawable(R.drawable.mainpage_drawerlayout_list_item_ktv_icon), null, null, null);
			rootView.findViewById(R.id.activity_mainpage_drawerlayout_list_item_content).setVisibility(View.GONE);
		}

		return rootView;
	}

	public OnlineKtvMenuItem()
	{
	}
}
