/*
 * Singleton, created on first use, over the COMMON_PREFERENCE shared preferences, offering a pair
 * of boolean flag methods and object reads stored as fastjson JSON. The constructor swallows any
 * exception while opening the preferences; in that case preferences and editor stay null for the
 * life of the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class PreferenceStore {
    private static PreferenceStore instance;
    public SharedPreferences.Editor editor;
    /**
     * Read from KtvApplication when the instance is created, so the application context must exist
     * before the first getInstance call.
     */
    private Context context = KtvApplication.getAppContext();
    private SharedPreferences preferences;

    private PreferenceStore() {
        if (this.preferences == null || this.editor == null) {
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                this.preferences = this.context.getSharedPreferences("COMMON_PREFERENCE", 0);
                this.editor = this.preferences.edit();
            } catch (Exception e) {
            }
        }
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    // Always stores false; the value argument is not used.
    public final void clearFlag(String key, boolean defaultValue) {
        this.editor.putBoolean(key, false);
        // commit writes synchronously on the calling thread.
        this.editor.commit();
    }

    // Falls back to true regardless of the argument.
    public final boolean getFlag(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, true);
    }

    public final <T> T getObject(String key, Class<T> type) {
        T object = null;
        try {
            String json = this.preferences.getString(key, "");
            // A string that AppUtils2.isEmpty accepts skips parsing and returns null. Any
            // exception from the read or from JSON.parseObject is swallowed, so null can also mean
            // the parse failed.
            if (!AppUtils2.isEmpty(json)) {
                object = JSON.parseObject(json, type);
            }
        } catch (Exception e) {
        }
        return object;
    }
}
