/*
 * Hides the soft keyboard whenever the find-friend screen is touched; whether the touch counts as
 * consumed is whatever the keyboard helper returns.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.findfriend.FindFriendActivity;

// Listener for touch events on find friend activity
public final class FindFriendTouchListener implements TouchListener {
    private FindFriendActivity activity;

    public FindFriendTouchListener(FindFriendActivity act) {
        activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return AppUtils.hideKeyboard(activity);
    }
}
