package com.torbevo.kalaok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.stub.RoomData;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.UserData;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppHub;
import unnamed.ChatDbManager;
import unnamed.DatabaseHelper;
import unnamed.UserPrefs;
import unnamed.UserSession;

/**
 * The start command (README): starts the stand-in servers, runs the app from its launcher, prints
 * the view tree with its texts and writes a PNG of the screen. -Dactivity= opens another screen.
 * Surefire's default pattern skips it; run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static Stubs stubs;

    /** Runs before Robolectric creates the Application, so the app reads the servers' settings. */
    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Test
    public void start() throws Exception {
        Host.prepare();
        {
            String name = System.getProperty("activity");
            Activity shown;
            if (name == null || name.isEmpty()) {
                Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
                Intent next = shadowOf(welcome).getNextStartedActivity();
                System.out.println("WelcomeActivity started " + next.getComponent().getClassName());
                shown = start(next);
            } else {
                shown = start(new Intent().setClassName("com.torbevo.kalaok", name));
            }
            // Android runs the services the app starts; Robolectric only records them.
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (AppService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(AppService.class, started).create().startCommand(0, 1);
                }
            }
            settle();
            View decor = shown.getWindow().getDecorView();
            System.out.println("== " + shown.getClass().getName());
            dump(decor, "");
            File png = new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + png.getAbsolutePath());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Logs the stand-in's user uid in on the login screen, as a user does, from a logged-out app: both
     * versions' sessions are set.
     */
    public static void login(Stubs stubs, int uid) throws InterruptedException {
        logout();
        UserData.User user = stubs.users.byUid(uid);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginMail)).setText(user.account);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(user.password);
        login.findViewById(R.id.loginButton).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Enters the stand-in's room by its number on the room number screen, as a user does. */
    public static void enterRoom(RoomData.Room room) throws InterruptedException {
        InputRoomNumberActivity input = Robolectric.buildActivity(InputRoomNumberActivity.class).setup().get();
        EditText number = (EditText) input.findViewById(R.id.numberET);
        number.setText(room.roomNo);
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        settle();
    }

    /**
     * Logs out and leaves the room, as both versions' logout does: the next test starts logged out, in
     * no room. Each test has its own app data, so the databases are closed for the next to open anew,
     * and the account store that UserPrefs kept from an earlier test's app is cleared as quitUser clears
     * this test's. The room chat client is made anew, as in a new process: the screens that earlier tests
     * left open no longer wait on its event bus.
     */
    public static void logout() {
        AppEngine.quitUser(RuntimeEnvironment.getApplication());
        UserPrefs.getInstance().prefs.edit().clear().commit();
        BaseData.clearRoom();
        UserSession.setUserInfo(null);
        UserSessionDB.newUserSessionDB(RuntimeEnvironment.getApplication()).close();
        DatabaseHelper.release();
        ChatDbManager.getInstance().close();
        ReflectionHelpers.setStaticField(AppHub.class, "instance", null);
    }

    /** Lets the worker threads answer and the main looper show their results. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger's tap where the view shows on its window: a touch down at its middle, and up 50 ms later. */
    static void tap(View v) throws InterruptedException {
        press(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 50);
    }

    /** A finger held a second at the view's top left corner, beside what shows in its middle, then lifted. */
    static void longPress(View v) throws InterruptedException {
        press(v, 1, 1, 0, 1000);
    }

    /** A finger put on the view's top and drawn 300 px down, a frame a step, then lifted. */
    static void pull(View v) throws InterruptedException {
        press(v, 1, 1, 300, 0);
    }

    /**
     * A touch down at (x, y) in the view as it shows on its window, drawn down px pixels 20 a frame,
     * then held ms and lifted.
     */
    private static void press(View v, float x, float y, int down, long ms) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int dy = 20; dy <= down; dy += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y + dy, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y + down, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
