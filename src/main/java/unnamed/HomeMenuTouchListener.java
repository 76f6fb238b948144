/*
 * Touch listener that HomeMessageHandler installs on the guide overlay: any touch hides the guide
 * view, and returning true consumes the event so it goes no further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;

final class HomeMenuTouchListener implements View.OnTouchListener {
    private HomeMessageHandler handler;

    HomeMenuTouchListener(HomeMessageHandler homeMessageHandler) {
        this.handler = homeMessageHandler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HomeFragmentActivity.getGuideView(this.handler.activity).setVisibility(View.GONE);
        return true;
    }
}
