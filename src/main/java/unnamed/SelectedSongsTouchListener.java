/*
 * Starts CustomMVSearchSongActivity from the selected-songs screen on touch-down and returns false
 * for every event, so the view still receives the whole gesture. A single tap opens the search
 * once, on its first event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.custommv.CustomMVSelectedActivity;

/**
 * A touch (ACTION_DOWN, 0) on the search box opens the song search.
 */
public final class SelectedSongsTouchListener implements View.OnTouchListener
{
    private CustomMVSelectedActivity activity;
    
    public SelectedSongsTouchListener(final CustomMVSelectedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            CustomMVSearchSongActivity.start(this.activity);
        }
        return false;
    }
}
