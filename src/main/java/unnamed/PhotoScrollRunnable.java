/*
 * Scrolls the preview horizontally when run: to the stored offset when it is at least one screen
 * width, otherwise back to the start. With a 1080-pixel screen, an offset of 1500 scrolls to 1500
 * and an offset of 800 scrolls to 0.
 */
package unnamed;

import com.iflytek.ui.custommv.selectphoto.PhotoPreview;

// Runnable for scrolling photo preview
public final class PhotoScrollRunnable implements Runnable {
    private PhotoPreview preview;

    public PhotoScrollRunnable(PhotoPreview prev) {
        preview = prev;
    }

    @Override
    public final void run() {
        // Scroll logic based on current offset
        if (PhotoPreview.getCurrentOffset(preview) >= AppUtils.getScreenWidth()) {
            preview.smoothScrollTo(PhotoPreview.getCurrentOffset(preview), 0);
        } else if (PhotoPreview.getCurrentOffset(preview) < AppUtils.getScreenWidth()) {
            preview.smoothScrollTo(0, 0);
        }
    }
}
