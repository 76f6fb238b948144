/*
 * Drives the online room activity under Robolectric against locally started stubs plus a second
 * client on a raw socket. It checks the room's song list and challenge downloads, song search with
 * its history, the singer and topic pages, and the who-sang page. Before each test, start logs the
 * app in as 1002 and has the socket client, mei, join room KTV001 as uid 1003, so songs mei adds
 * with meiSends are already in the room when enterRoom builds the activity. Tests read the node's
 * broadcasts back through meiIn with OnlineKtvListTest.until, and stop closes the login, the
 * socket, the app's node manager and the stubs.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.song.OnlineSingHistoryFragmentActivity;
import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;
import com.iflytek.onlinektv.song.OnlineTopicDetailFragment;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.NodeRequestManager;
import unnamed.SingHistoryAdapter;
import unnamed.SingHistoryItem;
import unnamed.SingerItem;
import unnamed.SongDownloader;
import unnamed.SongListHistoryItem;

/** The online room's songs: the pick tab's singer page and a kind's singer's songs, a song found by search ordered into the room's list and deleted from it, another's challenge song downloaded from the stand-in and taken up, who sang a song. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSongListTest {

    /**
     * Handle returned by Stubs.start; start passes it to the login, and stop shuts it down after
     * everything else.
     */
    private Stubs stubs;
    /**
     * The second client's socket; each test opens a fresh one in start.
     */
    private Socket mei;
    /**
     * UTF-8 line reader over mei's input; OnlineKtvListTest.until reads from it to wait for a
     * named broadcast, and the same reader is kept for the whole test.
     */
    private BufferedReader meiIn;

    @Before
    public void start() throws Exception {
        // The stubs start first because the login two lines down is handed the stubs handle.
        stubs = Stubs.start();
        Channel.ensure();
        AppStart.login(stubs, 1002);
        String[] node = System.getProperty(NodeRequestManager.NODE_PROPERTY).split(":");
        mei = new Socket(node[0], Integer.parseInt(node[1]));
        // A 10 second read timeout makes a read on meiIn throw rather than block forever when an
        // awaited broadcast never comes.
        mei.setSoTimeout(10000);
        meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        // mei joins as uid 1003 and enters KTV001, the same room id that enterRoom passes, so both
        // clients share one song list.
        meiSends("connectClient", "{\"uid\":\"1003\"}");
        meiSends("enterRoom", "{\"no\":\"KTV001\"}");
    }

    @After
    public void stop() throws Exception {
        // The stubs are stopped last, after the app's node connection has been closed.
        AppStart.logout();
        mei.close();
        NodeRequestManager.getInstance().close();
        stubs.stop();
    }

    /**
     * Writes one newline-terminated JSON message: name plus an args array holding a single object
     * with seq fixed at 1 and d set to data. Both strings are pasted in unescaped, so data must
     * already be valid JSON; meiSends("enterRoom", "{\"no\":\"KTV001\"}") sends
     * {"name":"enterRoom","args":[{"seq":1,"d":{"no":"KTV001"}}]}.
     */
    private void meiSends(String name, String data) throws Exception {
        OutputStream out = mei.getOutputStream();
        out.write(("{\"name\":\"" + name + "\",\"args\":[{\"seq\":1,\"d\":" + data + "}]}\n").getBytes(StandardCharsets.UTF_8));
        // Flushing pushes the message out before the caller sleeps or waits on meiIn.
        out.flush();
    }

    /**
     * Builds the room activity for KTV001 and runs it through create, start and resume with setup,
     * then calls AppStart.settle before returning. The caller owns the controller and ends it with
     * pause, stop and destroy.
     */
    private ActivityController<OnlineRoomFragmentActivity> enterRoom() throws Exception {
        Intent enter = new Intent().putExtra(OnlineRoomFragmentActivity.EXTRA_ROOM_ID, "KTV001");
        ActivityController<OnlineRoomFragmentActivity> room = Robolectric.buildActivity(OnlineRoomFragmentActivity.class, enter).setup();
        AppStart.settle();
        return room;
    }

    /** The pick tab's search page, opened by its search key: its search box. */
    private static EditText openSearch(ActivityController<OnlineRoomFragmentActivity> room) throws Exception {
        // The search page's box is looked up from the activity root, not from the pick fragment's
        // view that holds the iv_voice key.
        room.get().findViewById(R.id.online_tab_pick).performClick();
        AppStart.settle();
        AppStart.tap(room.get().pickSongFragment.getView().findViewById(R.id.iv_voice));
        return (EditText) room.get().findViewById(R.id.online_search_edit);
    }

    @Test
    public void aChallengeSongInTheListIsDownloadedAndTakenUp() throws Exception {
        // mei adds two songs: S017 with allo 0 becomes row 0, and S002 with allo 1 becomes row 1,
        // the only row checked for a visible Challenge key.
        meiSends("addSong", "{\"i\":{\"id\":\"S017\",\"t\":\"1\",\"allo\":0}}");
        meiSends("addSong", "{\"i\":{\"id\":\"S002\",\"t\":\"2\",\"allo\":1}}");
        // The sleep gives the node time to take both adds before the room is entered, since no
        // reply is awaited here.
        Thread.sleep(300);
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();

        ListView list = (ListView) room.get().findViewById(R.id.online_songlist);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("小美", ((TextView) row.findViewById(R.id.ph_song_name)).getText().toString());
        Button challenge = (Button) row.findViewById(R.id.ph_operate_lb);
        assertEquals(View.VISIBLE, challenge.getVisibility());
        assertEquals("Challenge", challenge.getText().toString());

        // Deleting the mp3 first means the size check after the challenge proves this test
        // downloaded it. The files are named id_t, so S002 with t "2" gives S002_2.
        new File(SongDownloader.SONG_DIR, "S002_2.mp3").delete();
        AlertDialog confirm = challenge(list, 1);
        // The mp3 must exceed 1000 bytes, and its xml companion must be non-empty.
        assertTrue(new File(SongDownloader.SONG_DIR, "S002_2.mp3").length() > 1000);
        assertTrue(new File(SongDownloader.SONG_DIR, "S002_2.xml").length() > 0);
        // Confirming the question leads the node to broadcast songChallenged: its id is the row's
        // t value "2", and cha.u.id is the challenger, 1002.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        JSONObject challenged = OnlineKtvListTest.until(meiIn, "songChallenged");
        assertEquals("2", challenged.getString("id"));
        assertEquals("1002", challenged.getJSONObject("cha").getJSONObject("u").getString("id"));
        room.pause().stop().destroy();
    }

    @Test
    public void aSecondChallengeAsksOnlyAboutItsOwnSong() throws Exception {
        meiSends("addSong", "{\"i\":{\"id\":\"S017\",\"t\":\"1\",\"allo\":0}}");
        meiSends("addSong", "{\"i\":{\"id\":\"S002\",\"t\":\"2\",\"allo\":1}}");
        // A third song, S004 with t "3" and allo 1, gives a second challenge row at index 2.
        meiSends("addSong", "{\"i\":{\"id\":\"S004\",\"t\":\"3\",\"allo\":1}}");
        Thread.sleep(300);
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        ListView list = (ListView) room.get().findViewById(R.id.online_songlist);
        assertEquals(3, list.getAdapter().getCount());
        // the first challenge song is downloaded and its question put off
        challenge(list, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Counts the dialogs shown so far, after the first question was dismissed with its
        // negative key.
        int shown = ShadowDialog.getShownDialogs().size();
        challenge(list, 2);
        AppStart.settle();
        // Exactly one more dialog means the second challenge asks only its own question and does
        // not show the first song's again.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        room.pause().stop().destroy();
    }

    /** Taps the row's challenge key and waits for the question that the song's download asks. */
    private static AlertDialog challenge(ListView list, int row) throws Exception {
        // Remembers the latest dialog so a new one can be told apart by identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        list.getAdapter().getView(row, null, list).findViewById(R.id.ph_operate_lb).performClick();
        AlertDialog confirm = before;
        // Settles up to 50 times and stops as soon as the latest dialog differs. If none appears,
        // the old dialog comes back unchanged, or null if no dialog had ever been shown.
        for (int i = 0; i < 50 && confirm == before; i++) {
            AppStart.settle();
            confirm = ShadowAlertDialog.getLatestAlertDialog();
        }
        return confirm;
    }

    @Test
    public void aSongFoundBySearchIsOrderedIntoTheRoomsListAndDeletedFromIt() throws Exception {
        meiSends("addSong", "{\"i\":{\"id\":\"S017\",\"t\":\"1\",\"allo\":0}}");
        // Waiting for songAdded ensures S017 is row 0 in the room before the activity is built.
        OnlineKtvListTest.until(meiIn, "songAdded");
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        EditText search = openSearch(room);

        // a search, its first row opened and 追光者 ordered, then another: the first row shown is the same view, now 月亮代表我
        search.setText("追光");
        AppStart.settle();
        ListView found = (ListView) room.get().findViewById(R.id.online_search_list);
        // The first visible row view is kept across the second search.
        View row = found.getChildAt(0);
        AppStart.tap(row);
        AppStart.tap(row.findViewById(R.id.btn_sing_order));
        // This consumes the first order's songAdded so that the read for the second order below
        // gets its own broadcast.
        OnlineKtvListTest.until(meiIn, "songAdded");
        search.setText("月亮");
        AppStart.settle();
        assertEquals("月亮代表我", ((SingHistoryItem) found.getAdapter().getItem(0)).songInfo.songName);
        // The same View instance comes back, so the taps below check that a reused row's keys act
        // on its new song.
        assertEquals(row, found.getChildAt(0));
        // tapped once, the row opens its keys: Who sang it opens the song it shows, Order orders it
        AppStart.tap(row);
        AppStart.tap(row.findViewById(R.id.btn_sing_history));
        assertEquals("月亮代表我", shadowOf(room.get()).getNextStartedActivity().getStringExtra("songName"));
        AppStart.tap(row.findViewById(R.id.btn_sing_order));
        // The broadcast's i holds info.n, the song name, and own.u.id, the owner. Its id is kept
        // for the delete check at the end.
        JSONObject added = OnlineKtvListTest.until(meiIn, "songAdded").getJSONObject("i");
        assertEquals("月亮代表我", added.getJSONObject("info").getString("n"));
        assertEquals("1002", added.getJSONObject("own").getJSONObject("u").getString("id"));
        assertEquals("Song ordered", ShadowToast.getTextOfLatestToast());
        // the songs Tom ordered (nothing in the tree opens their page yet: it is shown in the pick
        // tab's container) show with Load more under them and no loading cover over them
        OnlineSongHistoryFragment ordered = new OnlineSongHistoryFragment();
        room.get().pickSongFragment.addFragment(ordered);
        AppStart.settle();
        // loadingLayout and footerView are read straight off the fragment once it has settled in
        // the pick tab's container.
        assertEquals(View.GONE, ordered.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, ordered.footerView.getVisibility());
        ListView songs = (ListView) ordered.getView().findViewById(R.id.songlist);
        assertEquals("月亮代表我", ((SongListHistoryItem) songs.getAdapter().getItem(0)).songInfo.songName);
        // opened, its row has no Order key, and its Delete key takes the song out of the list
        View song = songs.getChildAt(0);
        AppStart.tap(song);
        // The ordered-songs row hides btn_sing_order, unlike the search row above.
        assertEquals(View.GONE, song.findViewById(R.id.btn_sing_order).getVisibility());
        AppStart.tap(song.findViewById(R.id.btn_delete_history));
        // The adapter count includes footer rows, so footers are subtracted to count songs: two
        // ordered minus one deleted leaves 1.
        assertEquals(1, songs.getAdapter().getCount() - songs.getFooterViewsCount());
        // the row now shows 追光者: its Who sang it key and label open who sang 追光者
        song = songs.getChildAt(0);
        AppStart.tap(song);
        AppStart.tap(song.findViewById(R.id.btn_sing_history));
        assertEquals("追光者", shadowOf(room.get()).getNextStartedActivity().getStringExtra("songName"));
        // Both the Who sang it key and the tv_level_tag label start the who-sang page for the
        // row's song.
        AppStart.tap(song.findViewById(R.id.tv_level_tag));
        assertEquals("追光者", shadowOf(room.get()).getNextStartedActivity().getStringExtra("songName"));

        // The room's list now holds mei's S017 and the two songs 1002 ordered, 3 rows. The history
        // delete above left the room's list untouched.
        room.get().findViewById(R.id.online_tab_songlist).performClick();
        AppStart.settle();
        ListView list = (ListView) room.get().findViewById(R.id.online_songlist);
        assertEquals(3, list.getAdapter().getCount());
        View mine = list.getAdapter().getView(2, null, list);
        assertEquals("Tom", ((TextView) mine.findViewById(R.id.ph_song_name)).getText().toString());
        // Row 0 is mei's song, so its delete key is gone; row 2 is the latest order, owned by the
        // logged-in user.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.ph_delect).getVisibility());
        mine.findViewById(R.id.ph_delect).performClick();
        // the key that deletes reads Delete
        Button delete = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(room.get().getString(R.string.confirm_delete), delete.getText().toString());
        delete.performClick();
        AppStart.settle();
        // The first entry of songDeleted's i array carries the id the node gave the song in
        // songAdded.
        assertEquals(added.getString("id"), OnlineKtvListTest.until(meiIn, "songDeleted").getJSONArray("i").getJSONObject(0).getString("id"));
        AppStart.settle();
        // After the delete broadcast settles, the room's list drops from 3 rows to 2.
        assertEquals(2, list.getAdapter().getCount());
        room.pause().stop().destroy();
    }

    @Test
    public void aSearchAfterTheBoxWasEmptiedThatFindsNothingSaysSoAndRetryAndLoadMoreSearchAgain() throws Exception {
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        EditText search = openSearch(room);
        // 5 songs hold 雨, seen down to their Load more row; then the box is emptied
        search.setText("雨");
        AppStart.settle();
        ListView found = (ListView) room.get().findViewById(R.id.online_search_list);
        // With 5 results at positions 0 to 4, position 5 is the Load more footer.
        found.setSelection(5);
        AppStart.settle();
        // For the footer position, getView returns the footer view itself, so later checks see it
        // hidden.
        View more = found.getAdapter().getView(5, null, found);
        // the row is 48dip high, with its label in its middle
        View label = more.findViewById(R.id.more_text);
        int[] at = new int[2], labelAt = new int[2];
        more.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        // 48dip converts to pixels by the screen density, for example 48 at density 1.0 or 72 at
        // 1.5.
        assertEquals(Math.round(48 * more.getResources().getDisplayMetrics().density), more.getHeight());
        // The label is centred when its offset plus half its height equals half the row height,
        // within 1 pixel: a 20px label 14px down a 48px row gives 14 + 10 = 24.
        assertEquals(more.getHeight() / 2f, labelAt[1] - at[1] + label.getHeight() / 2f, 1);
        // The box is emptied, then given text that matches no song.
        for (String text : new String[] {"", "xyz"}) {
            search.setText(text);
            AppStart.settle();
        }
        View hint = room.get().findViewById(R.id.online_search_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(room.get().getString(R.string.not_find_song),
                ((TextView) hint.findViewById(R.id.window_hint_text)).getText().toString());
        // with no Load more row under it
        assertEquals(View.GONE, more.getVisibility());
        // its Retry key searches again
        AppStart.tap(hint.findViewById(R.id.window_hint_button));
        // Retry shows a progress dialog with the loading_songs message while it searches again.
        assertEquals(room.get().getString(R.string.loading_songs),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // 雨 again: its Load more row asks for the next page, and there is none
        search.setText("雨");
        AppStart.settle();
        // The same 5 results come back, with footers subtracted.
        assertEquals(5, found.getAdapter().getCount() - found.getFooterViewsCount());
        found.setSelection(5);
        AppStart.settle();
        AppStart.tap(more);
        // Load more finds no next page, so the count stays at 5 and the footer hides.
        assertEquals(5, found.getAdapter().getCount() - found.getFooterViewsCount());
        assertEquals(View.GONE, more.getVisibility());
        room.pause().stop().destroy();
    }

    @Test
    public void anEmptiedSearchBoxShowsWhatWasSearchedAndARowSearchesItAgain() throws Exception {
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        EditText search = openSearch(room);
        for (String text : new String[] {"月亮", "xyz"}) {
            search.setText(text);
            // Submitting with IME_ACTION_SEARCH is what records each text as a past search.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppStart.settle();
        }
        search.setText("");
        AppStart.settle();
        // the latest first, and no "not found" over them
        ListView list = (ListView) room.get().findViewById(R.id.online_search_list);
        // With the box empty, the list's items are plain strings, newest first.
        assertEquals("xyz", list.getAdapter().getItem(0));
        assertEquals("月亮", list.getAdapter().getItem(1));
        assertEquals(View.GONE, room.get().findViewById(R.id.online_search_hint).getVisibility());
        AppStart.tap(list.getChildAt(1));
        // Tapping a past search runs it again, and the list then holds SingHistoryItem results.
        assertEquals("月亮代表我", ((SingHistoryItem) list.getAdapter().getItem(0)).songInfo.songName);
        room.pause().stop().destroy();
    }

    @Test
    public void thePickTabsSingerPageListsSingersAndAKindsSingerShowsHisSongs() throws Exception {
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        room.get().findViewById(R.id.online_tab_pick).performClick();
        AppStart.settle();
        View pick = room.get().pickSongFragment.getView();
        GridView hot = (GridView) pick.findViewById(R.id.singerlist);
        // The hot-singer grid shows 8 singers.
        assertEquals(8, hot.getAdapter().getCount());
        assertEquals("林一凡", ((SingerInfo) hot.getAdapter().getItem(0)).singerName);
        ListView singers = (ListView) pick.findViewById(R.id.singer_select_song_listview);
        assertEquals("蓝调组合", ((SingerItem) singers.getAdapter().getItem(1)).info.singerName);

        // tab_name opens a singer kind's list inside the pick view, which holds 6 singers.
        pick.findViewById(R.id.tab_name).performClick();
        AppStart.settle();
        ListView women = (ListView) pick.findViewById(R.id.online_search_list);
        assertEquals(6, women.getAdapter().getCount() - women.getFooterViewsCount());
        EditText name = (EditText) pick.findViewById(R.id.online_search_edit);
        name.setText("王");
        // An editor action with code 0 applies the name filter, leaving 1 singer.
        name.onEditorAction(0);
        AppStart.settle();
        assertEquals(1, women.getAdapter().getCount() - women.getFooterViewsCount());
        // Tapping that singer opens his songs page with 2 songs.
        AppStart.tap(women.getChildAt(0));
        ListView songs = (ListView) pick.findViewById(R.id.ktv_songlist_songlist);
        assertEquals("晴空万里", ((SingHistoryItem) songs.getAdapter().getItem(0)).songInfo.songName);
        assertEquals(2, songs.getAdapter().getCount() - songs.getFooterViewsCount());
        // no spinner stays over the songs shown
        assertEquals(View.GONE, pick.findViewById(R.id.fragment_loading).getVisibility());

        // Back goes back a page at a time, then asks to leave the room
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back pops the songs page: its list is gone and the singer list remains.
        room.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppStart.settle();
        assertNull(pick.findViewById(R.id.ktv_songlist_songlist));
        assertNotNull(pick.findViewById(R.id.online_search_list));
        // The second Back returns to the first page, which is rebuilt, so its views are looked up
        // again below.
        room.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppStart.settle();
        // built again, the first page shows its hot singers and first singers as on entry
        hot = (GridView) pick.findViewById(R.id.singerlist);
        assertEquals("林一凡", ((SingerInfo) hot.getAdapter().getItem(0)).singerName);
        singers = (ListView) pick.findViewById(R.id.singer_select_song_listview);
        assertEquals("蓝调组合", ((SingerItem) singers.getAdapter().getItem(1)).info.singerName);
        // On the first page, Back shows the exit question instead of popping further.
        room.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(room.get().getString(R.string.online_room_exit_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        room.pause().stop().destroy();
    }

    @Test
    public void aTopicsPageListsItsSongsInThePickTab() throws Exception {
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        room.get().findViewById(R.id.online_tab_pick).performClick();
        AppStart.settle();
        // nothing in the tree opens a topic's page yet: it is shown in the pick tab's container
        OnlineTopicDetailFragment topic = new OnlineTopicDetailFragment();
        Bundle args = new Bundle();
        // The fragment reads topicID and topicName from its arguments.
        args.putInt("topicID", 1);
        args.putString("topicName", "经典情歌");
        topic.setArguments(args);
        room.get().pickSongFragment.addFragment(topic);
        AppStart.settle();
        ListView songs = (ListView) topic.getView().findViewById(R.id.ktv_songlist_songlist);
        assertEquals("月亮代表我", ((SingHistoryItem) songs.getAdapter().getItem(0)).songInfo.songName);
        room.pause().stop().destroy();
    }

    @Test
    public void aRowOpensWhoSangTheSong() throws Exception {
        // One song by mei, S002 with allo 0, so it is row 0.
        meiSends("addSong", "{\"i\":{\"id\":\"S002\",\"t\":\"2\",\"allo\":0}}");
        Thread.sleep(300);
        ActivityController<OnlineRoomFragmentActivity> room = enterRoom();
        ListView list = (ListView) room.get().findViewById(R.id.online_songlist);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ph_historytv).performClick();

        // Robolectric only records the started intent, so the test builds the who-sang activity
        // from it.
        Intent history = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(OnlineSingHistoryFragmentActivity.class.getName(), history.getComponent().getClassName());
        OnlineSingHistoryFragmentActivity page = Robolectric.buildActivity(OnlineSingHistoryFragmentActivity.class, history).setup().get();
        AppStart.settle();
        assertEquals("月亮代表我", ((TextView) page.findViewById(R.id.sing_history_title)).getText().toString());
        // The pull-to-refresh view wraps a real ListView, whose header rows shift adapter
        // positions by first.
        ListView singers = ((PullToRefreshListView) page.findViewById(R.id.pin_listview)).getRefreshableView();
        int first = singers.getHeaderViewsCount();
        // Three singers between the header and footer rows.
        assertEquals(first + 3, singers.getAdapter().getCount() - singers.getFooterViewsCount());
        // the last row, tapped, shows its own singer's card
        View last = singers.getChildAt(first + 2 - singers.getFirstVisiblePosition());
        String name = ((SingHistoryAdapter) singers.getAdapter().getItem(first + 2)).historyInfo.username;
        AppStart.tap(last);
        // The card dialog's tv_user_name matches the username held by the tapped row's item.
        assertEquals(name, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_name)).getText().toString());
        room.pause().stop().destroy();
    }
}
