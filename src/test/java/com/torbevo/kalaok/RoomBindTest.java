/*
 * Binds uid-less sessions to rooms by code through AppUtils2.bindRoomWithQr, started from
 * HomeFragmentActivity, against servers from Stubs. A callback records each "message success" pair
 * as it arrives. UserSession is then read to check the room that was kept or left out. Both tests
 * work on a session with no user and no room, set up before each test.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.ComeIntoRoomFailActivity;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ResultCallback;
import unnamed.UserSession;

/**
 * The other version enters a room by its code through AppUtils2 (bindKtvRoom, then the room's live
 * video), from the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBindTest {

    /**
     * Static: started once for the class and shared by both tests, which only read room records.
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
    public void channel() {
        Channel.ensure();
        // Clears the session's user and room before each test, so neither test sees a room bound
        // by the other.
        UserSession.setUserInfo(null);
        UserSession.clearRoom();
    }

    @After
    public void leaveNoSession() {
        // Ends the session after each test, so no login is left to later test classes.
        AppStart.logout();
    }

    @Test
    public void aRoomCodeEntersTheRoomAndKeepsTheCode() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        // Index 1 of the server's room list supplies both the code passed in and the room code
        // expected back.
        RoomData.Room room = stubs.rooms.rooms.get(1);
        List<String> results = new ArrayList<String>();

        // The last argument is false for both tests.
        AppUtils2.bindRoomWithQr(room.qrcode, home, record(results), false);
        AppStart.settle();

        // A single callback carrying "YES" and true, in that order.
        assertEquals("[YES true]", results.toString());
        assertEquals(room.roomCode, UserSession.room.roomCode);
        // The code stored as the last one entered is the qrcode passed in, not the room code.
        assertEquals(room.qrcode, AppUtils2.getLastComeIntoNumber(home));
        // The bound room carries live video.
        assertTrue(UserSession.room.haveLiveVideo());
    }

    @Test
    public void anUnknownCodeOpensTheFailPageWithTheServersMessage() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        List<String> results = new ArrayList<String>();

        AppUtils2.bindRoomWithQr("no-such-room", home, record(results), false);
        AppStart.settle();

        // The message is "YES" even on failure; only the flag tells the results apart.
        assertEquals("[YES false]", results.toString());
        assertNull(UserSession.room);
        // A failed bind starts ComeIntoRoomFailActivity and passes the server's error text in the
        // "come_into_room_fail_message" extra.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ComeIntoRoomFailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("no room has this code", next.getStringExtra("come_into_room_fail_message"));
    }

    private static ResultCallback record(final List<String> results) {
        // Appends "message success" for each call, so a list's toString gives "[YES true]" for one
        // successful call.
        return new ResultCallback() {
            @Override
            public void onResult(String message, boolean success) {
                results.add(message + " " + success);
            }
        };
    }
}
