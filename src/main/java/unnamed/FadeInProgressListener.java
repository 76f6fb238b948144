/*
 * Watches download progress from the image loader and runs the library's fade-in on the target
 * view, over 300 ms, once the whole image has arrived.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 加载渐显类
 */
public final class FadeInProgressListener implements ImageLoadingProgressListener {

    /**
     * 渐显动画时长
     */
    private static final int FADE_DURATION = 300;

    private FadeInProgressListener(ImageCacheManager manager) {

    }

    public FadeInProgressListener(ImageCacheManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void onProgressUpdate(final String imageUri, final View view,
                                       final int current, final int total) {
        // A total of zero or less never triggers the fade, and the view must be an ImageView or
        // the cast throws.
        if (total > 0 && current >= total) {
            FadeInBitmapDisplayer.animate((ImageView) view, FADE_DURATION);
        }
    }
}
