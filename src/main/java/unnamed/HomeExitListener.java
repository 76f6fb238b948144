/*
 * Click handler that leaves the home screen: it clears the session's room and subject, calls
 * release on the PK status manager singleton, then finishes the home activity, ignoring the
 * clicked view and position.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;

public final class HomeExitListener implements ItemClickListener {
    private HomeFragmentActivity activity;

    public HomeExitListener(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final void onClick(View view, int i) {
        UserSession.clearRoom();
        UserSession.clearSubject();
        PkStatusManager.getInstance().release();
        this.activity.finish();
    }
}
