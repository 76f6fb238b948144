/*
 * Runnable that starts the AnimationDrawable handed to its constructor whenever it runs, so the
 * start can be queued on a thread or handler.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.iflytek.ui.UploadPicActivity;

public final class AnimationStartTask implements Runnable {
    private AnimationDrawable drawable;

    public AnimationStartTask(UploadPicActivity uploadPicActivity, AnimationDrawable animationDrawable) {
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
    }
}
