package com.torbevo.kalaok.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

/**
 * The other version's requests carry the app's channel, the application meta-data IFLYTEK_CHANNEL
 * (unnamed.ApiRequest). The generated manifest has no meta-data yet, so the tests put it where the
 * package manager reads it; with the manifest carrying it this does nothing.
 */
public final class Channel {

    public static void ensure() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        if (!info.metaData.containsKey("IFLYTEK_CHANNEL")) {
            info.metaData.putString("IFLYTEK_CHANNEL", "test");
        }
    }
}
