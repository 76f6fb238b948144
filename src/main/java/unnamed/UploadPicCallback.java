/*
 * Listener that switches the upload activity into big-picture mode by passing true to its static
 * selector when the mode is enabled.
 */
package unnamed;

import com.iflytek.ui.UploadPicActivity;

public final class UploadPicCallback implements BigPicModeListener {
    private UploadPicActivity activity;

    public UploadPicCallback(UploadPicActivity uploadPicActivity) {
        this.activity = uploadPicActivity;
    }

    @Override
    public final void onBigPicEnabled() {
        UploadPicActivity.selectBigPicMode(this.activity, true);
    }
}
