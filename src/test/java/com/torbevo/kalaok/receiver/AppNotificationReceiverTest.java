/*
 * Checks that AppNotificationReceiver, given a notification tap while the activity manager lists
 * no running processes, starts WelcomeActivity and passes the tap's "type" extra on to it.
 */
package com.torbevo.kalaok.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torbevo.kalaok.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationReceiverTest {

    @Test
    public void aNotificationTapWhileTheAppIsNotRunningOpensTheLauncherWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty process list is how the test makes the receiver see the app as not running,
        // which is the case under test.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        Intent tap = new Intent("com.torbevo.kalaok.receiver.AppNotification").putExtra("type", "chat");

        new AppNotificationReceiver().onReceive(app, tap);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("chat", started.getStringExtra("type"));
    }
}
