/*
 * Adapts the app's TouchListener to View.OnTouchListener and returns its result, or false when no
 * listener was given, so the event is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class DelegatingTouchListener implements View.OnTouchListener {

    private TouchListener listener;

    DelegatingTouchListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        if (listener != null) {
            consumed = listener.onTouch(view, event);
        }
        return consumed;
    }
}
