/*
 * Touch listener for the song-search screen that hides the keyboard on every touch and returns
 * AppUtils.hideKeyboard's boolean as the onTouch result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;

public final class HideKeyboardTouchListener implements TouchListener
{
    private CustomMVSearchSongActivity activity;
    
    public HideKeyboardTouchListener(final CustomMVSearchSongActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return AppUtils.hideKeyboard(this.activity);
    }
}
