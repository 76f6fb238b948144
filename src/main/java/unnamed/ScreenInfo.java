/*
 * Reads the display's pixel width and height once, through the application context, and keeps them
 * in a lazily created singleton. width and height start equal to screenWidth and screenHeight.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once from the display.
 */
public final class ScreenInfo {
    private static ScreenInfo instance;

    public int screenWidth;
    public int screenHeight;
    public int width;
    public int height;

    private ScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = width = dm.widthPixels;
        screenHeight = height = dm.heightPixels;
    }

    public static synchronized ScreenInfo getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed on, so the singleton holds no activity.
            instance = new ScreenInfo(context.getApplicationContext());
        }
        return instance;
    }

    public static ScreenInfo get(Context context) {
        return getInstance(context);
    }
}
