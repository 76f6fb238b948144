/*
 * Menu listener for SangsongFragment. When a menu action of any type reports success, it schedules
 * a refresh of the fragment; failures are ignored.
 */
package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.ui.fragment.SangsongFragment;

public final class SangsongMenuListener implements MenuItemListener {
    private SangsongFragment fragment;

    public SangsongMenuListener(SangsongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuResult(EPsMenuType paramEPsMenuType, boolean paramBoolean) {
        if (paramBoolean) this.fragment.scheduleRefresh();
    }
}
