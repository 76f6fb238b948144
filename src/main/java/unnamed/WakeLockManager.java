/*
 * Singleton, created on first use, that takes the application context from KtvApplication when
 * first requested and exposes a public wakeLock field, which starts as null.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.torbevo.kalaok.activitys.KtvApplication;

public final class WakeLockManager {
    private static WakeLockManager instance;
    public Context context;
    public PowerManager.WakeLock wakeLock;

    private WakeLockManager() {
        this.context = KtvApplication.getAppContext();
    }

    public static WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }
}
