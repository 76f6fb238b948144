package com.torbevo.kalaok;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric, the app's host here, replaces TabActivity.getTabHost with an empty TabHost of its
 * own and TabHost's tabs with a record that starts no activity. These shadows shadow nothing,
 * so Android's own TabActivity and TabHost run: a screen that is a TabActivity (the song picker)
 * shows its layout's tabs and runs their activities. robolectric.properties names them for every
 * test and the start command.
 */
public final class RealTabs {

    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
