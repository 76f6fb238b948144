/*
 * Robolectric test of the simple song menu for a song that user 1002 has ordered, checked against
 * the stub server's record for that user. The test puts channel meta-data in place, logs in, marks
 * one stub song as ordered and builds the home activity as the menu's context. It then shows the
 * menu for a SingerTextInfo carrying only the song's id and name, clicks the third row and
 * settles. The listener turns each menu result into a "TYPE success" string, and the list of these
 * must hold exactly one successful delete.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.ListView;

import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.SongData;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.MenuItemListener;

/**
 * The other version's song menu of an ordered song (AppUtils2.showSongMenuSimple): its rows, and
 * "Delete from history" taking the song out of the user's history on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

    /**
     * Started once for the class and stopped after its last test.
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
    public void leaveNoSession() {
        // Logs out after each test so no session is left for later test classes.
        AppStart.logout();
    }

    @Test
    public void deleteFromHistoryTakesTheSongOutOfTheUsersHistory() throws Exception {
        Channel.ensure();
        AppStart.login(stubs, 1002);
        SongData.Song ordered = stubs.songs.songs.get(0);
        // Records the first stub song as ordered by user 1002, so the history holds it before the
        // delete.
        stubs.songs.ordered(1002, ordered);
        // The home activity is built and settled first because the menu needs an activity to show
        // its dialog on.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        SingerTextInfo song = new SingerTextInfo();
        song.sid = ordered.sid;
        song.songName = ordered.name;
        final List<String> results = new ArrayList<String>();

        // The second argument is null here; the song and listener are the parts the test checks.
        AppUtils2.showSongMenuSimple(home, null, song, new MenuItemListener() {
            @Override
            public void onMenuResult(EPsMenuType type, boolean success) {
                results.add(type + " " + success);
            }
        });
        // The menu is the latest alert dialog shown, read through its list view.
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = menu.getListView();
        assertEquals("Delete from history", rows.getAdapter().getItem(2));
        // Clicks row 2 with its position also given as the id, as a tap would.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        AppStart.settle();

        // Only one callback may arrive, and its success flag must be true after settle.
        assertEquals("[DEL_HIST_SONG true]", results.toString());
        assertFalse(stubs.songs.history(1002).contains(ordered));
    }
}
