/*
 * Handler that moves the fragment's page indicator to the position carried in each message's what
 * field, running on the thread that owns the handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.ui.fragment.CompChatFragment;

public final class PageSwitchHandler extends Handler {
    private CompChatFragment fragment;

    public PageSwitchHandler(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        CompChatFragment.getPageIndicator(this.fragment).setCurrentItem(message.what);
    }
}
