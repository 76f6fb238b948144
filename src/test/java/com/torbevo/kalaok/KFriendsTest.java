/*
 * Covers the K friends flow: a PIN gate reached from MainActivity's circle friends entry, then the
 * K friends pager with its list pages and its met-in-a-room page. Each test logs in user 1001
 * against a Stubs instance that the class shares. startMain calls Host.prepare() before it builds
 * WelcomeActivity and the MainActivity that it starts. start() builds any screen named by a
 * started intent, and type() enters a PIN by pressing tagged digit keys and then ok.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.InputPasswordActivity;
import com.torbevo.kalaok.activitys.KFriendsActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KFriendsTest {

    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Test
    public void kFriendsEntryAsksForANewPinTwiceAndThenRefusesAWrongPin() throws Exception {
        AppStart.login(stubs, 1001);
        MainActivity main = startMain();
        main.findViewById(R.id.circlefriends).performClick();
        // The first entry asks for a new PIN, and entering it starts a confirm screen.
        InputPasswordActivity newPin = start(shadowOf(main).getNextStartedActivity());
        assertEquals(text(R.string.input_new_password), title(newPin));
        type(newPin, "123456");
        Intent confirm = shadowOf(newPin).getNextStartedActivity();
        InputPasswordActivity again = start(confirm);
        assertEquals(text(R.string.again_input_password), title(again));
        type(again, "123456");
        assertTrue(again.isFinishing());
        // The confirm screen's result is not handed back automatically here. receiveResult passes
        // its code and intent to the first PIN screen, which then finishes.
        shadowOf(newPin).receiveResult(confirm, shadowOf(again).getResultCode(),
                shadowOf(again).getResultIntent());
        assertTrue(newPin.isFinishing());

        // Once a PIN is stored, the entry asks for it, and a wrong PIN shows a toast and starts
        // nothing.
        main.findViewById(R.id.circlefriends).performClick();
        InputPasswordActivity check = start(shadowOf(main).getNextStartedActivity());
        assertEquals(text(R.string.input_password), title(check));
        type(check, "654321");
        assertEquals(text(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        ((EditText) check.findViewById(R.id.numberET)).setText("");
        type(check, "123456");
        assertEquals(KFriendsActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kFriendsPagesShowFriendsFollowingFansAndTheRoomsWhereUsersMet() throws Exception {
        AppStart.login(stubs, 1001);
        KFriendsActivity k = Robolectric.buildActivity(KFriendsActivity.class).setup().get();
        AppStart.settle();
        ViewPager pager = (ViewPager) k.findViewById(R.id.viewpager);
        // The pager opens on page 1, not page 0. Each tab click then switches to that tab's list.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("小美", name(list(k, R.id.listview2), 0));
        assertFalse(sex(list(k, R.id.listview2), 0).isSelected());
        k.findViewById(R.id.ktab1).performClick();
        AppStart.settle();
        assertEquals("Tom", name(list(k, R.id.listview1), 0));
        assertTrue(sex(list(k, R.id.listview1), 0).isSelected());
        k.findViewById(R.id.ktab3).performClick();
        AppStart.settle();
        assertEquals("Jack", name(list(k, R.id.listview3), 0));

        // Page 2 is the met-in-a-room page, where each row holds one child view per user who was
        // met there, in order.
        pager.setCurrentItem(2);
        AppStart.settle();
        ListView met = metList(pager);
        View room = met.getAdapter().getView(0, null, met);
        assertEquals("星光KTV", ((TextView) room.findViewById(R.id.ktvName)).getText().toString());
        ViewGroup users = (ViewGroup) room.findViewById(R.id.k_freiends_meet_content);
        assertEquals("Tom", ((TextView) users.getChildAt(0).findViewById(R.id.nametv)).getText().toString());
        assertEquals("小美", ((TextView) users.getChildAt(1).findViewById(R.id.nametv)).getText().toString());
    }

    static MainActivity startMain() throws Exception {
        // Runs before any activity is built, because MainActivity comes from the intent that
        // WelcomeActivity starts.
        Host.prepare();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = start(shadowOf(welcome).getNextStartedActivity());
        AppStart.settle();
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so one helper builds any started
        // screen. The cast is unchecked, so a wrong T fails only where the result is used.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Presses the digit keys, then the ok key. */
    private static void type(Activity pin, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit key is found inside inputLL by a tag equal to that digit as a string.
            pin.findViewById(R.id.inputLL).findViewWithTag(String.valueOf(c)).performClick();
        }
        pin.findViewById(R.id.ok).performClick();
    }

    private static String title(Activity pin) {
        return ((TextView) pin.findViewById(R.id.title)).getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static ListView list(Activity k, int id) {
        // Searches only inside the pager, not the whole activity.
        return (ListView) ((ViewPager) k.findViewById(R.id.viewpager)).findViewById(id);
    }

    /** The met-in-a-room page: the list with a "more" footer. */
    private static ListView metList(ViewPager pager) {
        // Scans only the pager's current children, which need not be every page, and returns null
        // when none has a footer.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
            if (list != null && list.getFooterViewsCount() > 0) {
                return list;
            }
        }
        return null;
    }

    /** The sex key of a row, selected for a man. */
    private static View sex(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.sex_icon);
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.nametv)).getText().toString();
    }
}
