/*
 * Handles a touch event for a view and returns a boolean result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {
    boolean onTouch(View touchedView, MotionEvent event);
}
