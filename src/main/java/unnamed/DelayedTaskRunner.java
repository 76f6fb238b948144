/*
 * Posts a Runnable after delay milliseconds through one static Handler, tied to the looper of the
 * thread that first loads this class.
 */
package unnamed;

import android.os.Handler;

public final class DelayedTaskRunner {
    private static Handler handler = new Handler();

    public static void postDelayed(long delay, Runnable task) {
        handler.postDelayed(task, delay);
    }
}
