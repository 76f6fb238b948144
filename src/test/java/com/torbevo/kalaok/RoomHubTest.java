/*
 * Robolectric tests that drive the home activity's room tab against stub servers, which are
 * started once for the class and logged into as uid 1002 before each test. Each test opens home
 * bound to a room by its QR text, picks the third row of the left menu, clicks views and then
 * checks both the views and the stubs' state. AppStart.settle() follows each step that starts
 * background work. Waits that span threads poll up to 50 times, 100 ms apart.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.iflytek.room.ui.InviteFriActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppUtils2;
import unnamed.UserSession;

/**
 * The other version's room hub, from HomeFragmentActivity as Android opens it, with Tom in the
 * stand-in's room 101 of 星光KTV.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHubTest {

    /**
     * Shared by every test in the class, so stub state such as privateRooms lasts from one test to
     * the next; setUp re-adds the room key before each test.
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

    @Before
    public void tomLoggedIn() throws Exception {
        Channel.ensure();
        // Logs uid 1002 in against the stubs before every test.
        AppStart.login(stubs, 1002);
        // Marking the room private on the stub hub gives the lock test its starting state (the
        // locked icon) and the entry it waits to see removed.
        stubs.roomHub.privateRooms.add("KTV001/R101");
    }

    /** The session is the whole program's: the next test class starts logged out, in no room. */
    @After
    public void leave() {
        AppStart.logout();
    }

    @Test
    public void myBoxShowsTheGamesOfTheRoom() throws Exception {
        HomeFragmentActivity home = home();
        // Row 2 is the menu's third entry; the assertion below shows that it opens the tab holding
        // the live-video frame.
        leftRow(home, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_live_video).getVisibility());

        ListView games = (ListView) home.findViewById(R.id.box_game_list_view).findViewById(android.R.id.list);
        // Subtracting header and footer views counts only the game rows: for example, two games
        // and one header give an adapter count of 3, and 3 - 1 - 0 = 2.
        assertEquals(2, games.getAdapter().getCount() - games.getHeaderViewsCount() - games.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first game row, past any headers.
        View first = games.getAdapter().getView(games.getHeaderViewsCount(), null, games);
        assertEquals("猜歌名", ((TextView) first.findViewById(R.id.box_game_name)).getText().toString());
    }

    @Test
    public void theLiveVideoReachesPreparedOnTheStandInsStream() throws Exception {
        HomeFragmentActivity home = home();
        // Gives the connectivity checks an active, named wifi network before the video is started.
        onWifi(home);
        leftRow(home, 2);
        // the tab's refresh key binds the room again, with its live stream, and puts the video in its frame
        home.findViewById(R.id.iv_room_btn_refresh).performClick();
        // Waits about five seconds at most, settling each round so background results reach the
        // main thread; the loop stops early once the room reports a live video.
        for (int i = 0; i < 50 && !UserSession.room.haveLiveVideo(); i++) {
            Thread.sleep(100);
            AppStart.settle();
        }
        View frame = home.findViewById(R.id.fl_live_video);
        View overlay = frame.findViewById(R.id.bg);
        // Before the default status is clicked, the overlay covers the frame.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The click starts playback; the next loop waits for the overlay to become GONE.
        frame.findViewById(R.id.defaultStatus).performClick();
        for (int i = 0; i < 50 && overlay.getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            AppStart.settle();
        }
        // prepared: the overlay makes way for the video
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void theLockKeyMakesTheRoomsLiveVideoPublicOnTheStandIn() throws Exception {
        HomeFragmentActivity home = home();
        leftRow(home, 2);
        ImageView lock = (ImageView) home.findViewById(R.id.fl_live_video).findViewById(R.id.live_control);
        // The shadow records which drawable resource built the image, so the icon is compared by
        // resource id and not by pixels.
        assertEquals(R.drawable.ss_live_lock_ico, shadowOf(lock.getDrawable()).getCreatedFromResId());

        lock.performClick();
        // The lock click opens a confirmation dialog, and its positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request runs on another thread, so this loop only sleeps until the stub drops the
        // key; the settle after it delivers the reply to the UI.
        for (int i = 0; i < 50 && stubs.roomHub.privateRooms.contains("KTV001/R101"); i++) {
            Thread.sleep(100);
        }
        AppStart.settle();

        assertFalse(stubs.roomHub.privateRooms.contains("KTV001/R101"));
        assertFalse(UserSession.room.isPrivate());
        assertEquals(R.drawable.ss_live_unlock_ico, shadowOf(lock.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theInviteScreenShowsTheRoomsKey() throws Exception {
        HomeFragmentActivity home = home();
        leftRow(home, 2);
        // the live video's invite key in the room tab
        home.findViewById(R.id.fl_live_video).findViewById(R.id.live_invite_friends).performClick();
        // Robolectric only records the started intent, so the test builds the invite activity from
        // it.
        Intent next = shadowOf(home).getNextStartedActivity();
        InviteFriActivity invite = Robolectric.buildActivity(InviteFriActivity.class, next).setup().get();
        AppStart.settle();

        String key = ((TextView) invite.findViewById(R.id.room_invit_counter)).getText().toString();
        // The key is six characters long, and the hint is the label followed by that same key.
        assertEquals(6, key.length());
        assertEquals("邀请码 " + key, ((TextView) invite.findViewById(R.id.room_invit_counter_hint)).getText().toString());
        assertEquals(invite.getString(R.string.ktv_room_share_btn_text_2), ((TextView) invite.findViewById(R.id.live_control)).getText().toString());
    }

    // ---- helpers

    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected wifi NetworkInfo with subtype 0 that reports itself as available.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        // newInstance leaves the type name unset, and code that reads getTypeName would otherwise
        // see null.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Registers wifi both as a known network and as the active one.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // a device names its networks; the host leaves the names out
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getTypeName() == null) {
                // Any other unnamed network is named MOBILE.
                ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            }
        }
    }

    @Test
    public void aBarrageIsSentAndShowsOnTheWall() throws Exception {
        // My box's room page (CompChatFragment) opens the wall from its barrage key
        HomeFragmentActivity home = home();
        leftRow(home, 2);
        home.findViewById(R.id.tv_room_barrage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        BarrageActivity wall = Robolectric.buildActivity(BarrageActivity.class, next).setup().get();
        AppStart.settle();
        // The wall's list is the container's second child (index 1).
        ListView list = (ListView) ((ViewGroup) wall.findViewById(R.id.activity_barrage_lv_contains)).getChildAt(1);
        assertTrue(texts(list).contains("再来一首"));

        ((EditText) wall.findViewById(R.id.charge_host_input)).setText("好听");
        wall.findViewById(R.id.charge_host_send).performClick();
        AppStart.settle();

        // setRefreshing reloads the rows from the stub, and the sent text is only expected after
        // this reload.
        BarrageActivity.getRefreshList(wall).setRefreshing();
        AppStart.settle();
        assertTrue(texts(list).contains("好听"));
        // the refresh replaces the rows: each shows once
        assertEquals(texts(list).indexOf("再来一首"), texts(list).lastIndexOf("再来一首"));
    }

    /** The texts a view shows, a list's rows included, a line each. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // ListView is tested before ViewGroup, its superclass, so that rows are read through the
        // adapter, including those not laid out. Views of any other kind add nothing.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh with getView and walked recursively; headers and footers
                // count as rows.
                all.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Home, with Tom in room 101 of 星光KTV entered as the room tab's refresh key enters it: with its live video. */
    private static HomeFragmentActivity home() throws Exception {
        // setup() takes the activity through create, start and resume.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        AppUtils2.bindRoomWithQr("KTV001-R101", home, null, false);
        AppStart.settle();
        // Every test starts from a room that already has its live video.
        assertTrue(UserSession.room.haveLiveVideo());
        return home;
    }

    private static void leftRow(HomeFragmentActivity home, int row) throws Exception {
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // performItemClick needs a view, so one is built from the adapter and passed with the row
        // as both position and id.
        left.performItemClick(left.getAdapter().getView(row, null, left), row, row);
        AppStart.settle();
    }
}
