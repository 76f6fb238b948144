/*
 * Title-bar click handler for the home activity's sliding menu. If a menu is already showing, the
 * click toggles it; otherwise it opens the main menu. The cast fails unless the fragment is hosted
 * by HomeFragmentActivity.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public final class MainTitleMenuClickListener implements View.OnClickListener {
    private BaseMainTitleFragment fragment;

    public MainTitleMenuClickListener(BaseMainTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView) {
        SlidingMenu slidingMenu = ((HomeFragmentActivity) this.fragment.getActivity()).getSlidingMenu();
        if (slidingMenu.isMenuShowing()) slidingMenu.toggle();
        else
            slidingMenu.showMenu();
    }
}
