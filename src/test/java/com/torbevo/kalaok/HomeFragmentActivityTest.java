/*
 * Drives HomeFragmentActivity under Robolectric against a Stubs instance that is shared by the
 * whole class. Each test first sets the session: logged out through UserSession.setUserInfo(null)
 * or AppStart.logout(), or logged in by user id through AppStart.login. It then builds the
 * activity, calls AppStart.settle(), and only then asserts. A screen that a click starts is read
 * from the shadow's next started intent and, where the flow goes on, built as an activity from
 * that intent. Channel.ensure() runs before each test and AppStart.logout() after it. The static
 * helpers press a right-menu row by its label and read row titles and text views.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.iflytek.redpack.ui.RedPackListFragment;
import com.iflytek.redpack.ui.RedPackListFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.NewKFriendMsgActivity;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.RoomData;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ChattingDataStore;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {

    /**
     * Created once in servers() and stopped in stopServers(). Tests read its rooms and users and
     * pass it to AppStart.login.
     */
    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @After
    public void logout() {
        AppStart.logout();
    }

    @Before
    public void channel() {
        Channel.ensure();
    }

    @Test
    public void opensWithItsMenuRowsAndTheNearbyKtvsOfTheStandIn() throws Exception {
        // Clears the user info before the activity is built, so home opens with no user set.
        UserSession.setUserInfo(null);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        // titles() joins every row label into one bracketed, comma-separated string, so one
        // assertion checks both the order and the count of the rows.
        assertEquals("[Nearby KTV, Talent list, My box, Online KTV]", titles((ListView) home.findViewById(R.id.left_menu_list)));
        // Logged out, the right menu has seven rows and no log-out row. The login test below sees
        // the same seven rows plus Log out at the end.
        assertEquals("[My works, K coins, Messages, Find friends, 斗歌记录, My red packs, Bind accounts]", titles((ListView) home.findViewById(R.id.right_menu_list)));

        ListView ktvs = (ListView) home.findViewById(R.id.near_ktv_list);
        // After settling, the adapter holds ten entries. getView with a null convert view inflates
        // row 0 fresh so its name can be read.
        assertEquals(10, ktvs.getAdapter().getCount());
        assertEquals("星光KTV", text(ktvs.getAdapter().getView(0, null, ktvs), R.id.activity_ktv_name));
    }

    @Test
    public void theRedPackRowOpensTheRedPacksOfTheLoggedInUser() throws Exception {
        // Logs in user id 1002 before home is built, so the row opens its own screen rather than
        // login.
        AppStart.login(stubs, 1002);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        // clickRightRow returns the intent that the click started, and that intent then builds the
        // red pack screen itself.
        Intent next = clickRightRow(home, "My red packs");
        assertEquals(RedPackListFragmentActivity.class.getName(), next.getComponent().getClassName());
        RedPackListFragmentActivity packs = Robolectric.buildActivity(RedPackListFragmentActivity.class, next).setup().get();
        AppStart.settle();
        // Fragment index 0 is treated as the not-used page, which holds two packs for this user.
        RedPackListFragment notUsed = RedPackListFragmentActivity.getFragments(packs)[0];
        assertEquals(2, notUsed.getAdapter().getCount());
        assertEquals("新人红包", notUsed.getAdapter().getItem(0).info.title);
    }

    @Test
    public void aRowThatNeedsALoginOpensLoginWhileLoggedOut() throws Exception {
        UserSession.setUserInfo(null);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        // This is the same row as in the previous test, but with no user the started intent
        // targets LoginActivity.
        assertEquals(LoginActivity.class.getName(), clickRightRow(home, "My red packs").getComponent().getClassName());
    }

    @Test
    public void aLoginFromTheRightMenuIsKeptAndShownThereUntilTheLogout() throws Exception {
        UserSession.setUserInfo(null);
        ActivityController<HomeFragmentActivity> controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = controller.get();
        AppStart.settle();
        // Pressing the header while logged out starts the login screen, which is built from that
        // intent.
        home.findViewById(R.id.right_menu_header).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.loginMail)).setText("tom@example.com");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("tom123");
        // Home is paused before the login button is pressed and resumed after it, as when login
        // sits on top of home. The assertions below therefore see home's state after its resume.
        controller.pause();
        login.findViewById(R.id.loginButton).performClick();
        AppStart.settle();
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        controller.resume();
        AppStart.settle();

        // The header now shows the logged-in user's name, and the right list gains Log out as its
        // eighth row.
        assertEquals("Tom", text(home, R.id.right_menu_name));
        assertEquals("[My works, K coins, Messages, Find friends, 斗歌记录, My red packs, Bind accounts, Log out]",
                titles((ListView) home.findViewById(R.id.right_menu_list)));
        assertEquals(RedPackListFragmentActivity.class.getName(), clickRightRow(home, "My red packs").getComponent().getClassName());

        // The intent started by the log-out row is ignored; only the state after settling is
        // checked.
        clickRightRow(home, "Log out");
        AppStart.settle();
        assertEquals(home.getString(R.string.right_menu_login), text(home, R.id.right_menu_name));
        // After logout the right list is empty rather than back to the seven logged-out rows, and
        // a pause and resume cycle keeps it empty.
        assertEquals(0, ((ListView) home.findViewById(R.id.right_menu_list)).getAdapter().getCount());
        controller.pause().resume();
        AppStart.settle();
        assertEquals(0, ((ListView) home.findViewById(R.id.right_menu_list)).getAdapter().getCount());
    }

    @Test
    public void myBoxAsksALoggedInUserForTheRoomCodeAndShowsTheChatOfTheRoomEnteredThere() throws Exception {
        AppStart.logout();
        ActivityController<HomeFragmentActivity> controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = controller.get();
        AppStart.settle();
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // Position 2 of the left menu is My box (see the title order in the first test).
        // performItemClick is given a freshly inflated row view for that position.
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        AppStart.settle();
        // logged out: the login prompt over the banner, which turns its pages
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_room_data).getVisibility());
        ViewPager banner = (ViewPager) home.findViewById(R.id.vp_view_pager);
        // Waits in real time for the banner to turn, up to 120 × 100 ms = 12 s. The main looper is
        // idled each round so posted page changes run, and the loop stops as soon as the current
        // item leaves 0.
        for (int i = 0; i < 120 && banner.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, banner.getCurrentItem());

        // logged in while My box is open and in no room, its room check asks for the room's code
        controller.pause().stop();
        // Login happens while home is stopped, so the restart and resume below are what make My
        // box run its room check.
        AppStart.login(stubs, 1002);
        controller.restart().resume();
        AppStart.settle();
        // With no room entered, the check starts the code scanning screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TwoDimensionalCodeActivity.class.getName(), next.getComponent().getClassName());
        // Home stays stopped while the scan and input screens are on top.
        controller.pause().stop();
        TwoDimensionalCodeActivity scan = Robolectric.buildActivity(TwoDimensionalCodeActivity.class, next).setup().get();
        // The scan screen's manual-entry button starts the room number input screen.
        scan.findViewById(R.id.comeIntoInputNumber).performClick();
        InputRoomNumberActivity input = Robolectric.buildActivity(InputRoomNumberActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        EditText number = (EditText) input.findViewById(R.id.numberET);
        // The room number comes from the stub room KTV001/R101, and IME_ACTION_GO submits it as
        // the keyboard's Go key would.
        number.setText(stubs.rooms.room("KTV001", "R101").roomNo);
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.settle();

        // back in My box: the room's page with its chat, the room that both versions read
        controller.restart().resume();
        AppStart.settle();
        // RoomHubTest.texts collects the texts of the list inside the chat container. The whole
        // chat is passed as the failure message, so a miss shows what was there.
        String chat = RoomHubTest.texts(home.findViewById(R.id.fl_chat_container).findViewById(android.R.id.list));
        assertTrue(chat, chat.contains("今晚唱到几点？"));
        assertEquals("R101", UserSession.roomInfo.roomCode);
        // assertSame checks identity: roomInfo, currentRoom and room must be one object after
        // entering a room, not equal copies.
        assertSame(UserSession.roomInfo, UserSession.currentRoom);
        assertSame(UserSession.roomInfo, UserSession.room);
    }

    @Test
    public void backOnHomeAsksAndOnlyLeavingClearsTheRoomAndClosesHome() throws Exception {
        AppStart.login(stubs, 1002);
        // The user is already in R101 before home is built.
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        // with the right menu open, Back only closes it
        home.showSecondaryMenu();
        // With the secondary menu showing, the first Back only closes it and no dialog appears
        // yet.
        back(home);
        assertFalse(home.getSlidingMenu().isMenuShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        back(home);
        // The second Back asks first. The negative button keeps home open and R101 as the room.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertEquals("R101", UserSession.room.roomCode);

        back(home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.home_exit_tip), shadowOf(ask).getMessage().toString());
        // Only the positive button on the exit prompt finishes home and sets all three room fields
        // to null.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertNull(UserSession.room);
        assertNull(UserSession.roomInfo);
        assertNull(UserSession.currentRoom);
    }

    @Test
    public void theRoomPageTakesItsKeysAndBackAgainAfterAnotherScreenWasOpenOverHome() throws Exception {
        AppStart.login(stubs, 1002);
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
        ActivityController<HomeFragmentActivity> controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = controller.get();
        AppStart.settle();
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // Opens My box while a room is entered, so the room page is what shows.
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        AppStart.settle();
        // Messages starts another screen; the pause, stop, restart and resume cycle then brings
        // home back as Android would after it.
        clickRightRow(home, "Messages");
        controller.pause().stop();
        controller.restart().resume();
        AppStart.settle();

        View photo = home.findViewById(R.id.tv_room_photo);
        // A down and an up at (1, 1), 10 ms apart, make a tap on the room photo, and idling the
        // looper runs the click.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the photo browser shows that touches still reach the room page after the return.
        // The exit prompt on Back shows that keys do too.
        assertEquals(BrowserPhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        back(home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.home_exit_tip), shadowOf(ask).getMessage().toString());
    }

    @Test
    public void aLogoutInARoomLeavesItAndTheNextUserStartsInNoRoomWithoutItsSessions() throws Exception {
        // User 1001 enters R101 and sends a chat message. The room's user list must then hold that
        // user, and a chat session must exist.
        AppStart.login(stubs, 1001);
        RoomData.Room r101 = stubs.rooms.room("KTV001", "R101");
        AppStart.enterRoom(r101);
        ActivityController<HomeFragmentActivity> controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = controller.get();
        AppStart.settle();
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        AppStart.settle();
        View chat = home.findViewById(R.id.fl_chat_container);
        ((EditText) chat.findViewById(R.id.charge_host_input)).setText("Lily来了");
        chat.findViewById(R.id.charge_host_send).performClick();
        AppStart.settle();
        assertTrue(r101.users.contains(stubs.users.byUid(1001)));
        assertFalse(ChattingDataStore.getSessions().isEmpty());

        // Logging out while in the room removes the user from R101's users.
        clickRightRow(home, "Log out");
        AppStart.settle();
        assertFalse(r101.users.contains(stubs.users.byUid(1001)));

        home.findViewById(R.id.right_menu_header).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.loginMail)).setText("jack@example.com");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("jack123");
        // A second user logs in while home is stopped, and home restarts after that.
        controller.pause().stop();
        login.findViewById(R.id.loginButton).performClick();
        AppStart.settle();
        controller.restart().resume();
        AppStart.settle();
        assertEquals("Jack", text(home, R.id.right_menu_name));
        // The new user starts with no room.
        assertNull(UserSession.room);

        // Messages opens for the new user. The empty list and the no-data hint show that the
        // earlier user's sessions are not listed.
        NewKFriendMsgActivity messages = Robolectric.buildActivity(NewKFriendMsgActivity.class, clickRightRow(home, "Messages"))
                .setup().get();
        AppStart.settle();
        assertEquals(0, ((ListView) messages.findViewById(R.id.id_lv)).getAdapter().getCount());
        assertEquals(messages.getString(R.string.hint_no_data), text(messages.findViewById(R.id.id_hint), R.id.window_hint_text));
    }

    /** Back as Android delivers it, down then up. */
    static void back(HomeFragmentActivity home) {
        // Both halves go through dispatchKeyEvent, so the activity sees Back whether it handles it
        // on key down, on key up or in onBackPressed. Idling then runs any dialog or finish that
        // was posted.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the label on each menu item's own view, then clicks the list at that same index, so
     * menu.items and the adapter must share their order.
     */
    private static Intent clickRightRow(HomeFragmentActivity home, String title) {
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView list = (ListView) home.findViewById(R.id.right_menu_list);
        for (int i = 0; i < menu.items.size(); i++) {
            if (title.equals(text(menu.items.get(i).getView(), R.id.sliding_menu_title_label))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Returns the next started intent, which is null if the click started no activity.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // A label with no match fails the test here instead of returning null.
        throw new AssertionError("no row " + title);
    }

    /**
     * For two rows labelled A and B this returns "[A, B]".
     */
    private static String titles(ListView list) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView label = (TextView) row.findViewById(R.id.sliding_menu_title_label);
            // Rows without the sliding-menu label fall back to the left menu's item title id.
            if (label == null) {
                label = (TextView) row.findViewById(R.id.activity_mainpage_drawerlayout_list_item_title);
            }
            s.append(i == 0 ? "" : ", ").append(label.getText());
        }
        return s.append("]").toString();
    }

    private static String text(HomeFragmentActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
