/*
 * Exercises the online room and the rank pages against the node server and the stubs, which start
 * fresh for each test. Most tests open a raw connection as user 1003 in KTV001 (meiInRoom), log
 * the app in as 1002 and enter the first room from the home menu (enterFirstRoom). They then drive
 * both sides: raw JSON lines go out through send and sendData, and OnlineKtvListTest.until reads
 * the events the server relays to that connection. The room's controller is kept in a field so
 * that stop() can close the page before it closes the NodeRequestManager singleton and stops the
 * stubs. The helpers read the chat rows, read the lyric lines drawn on a canvas, and find every
 * view with an id.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;
import com.iflytek.kalaok.ui.view.lyrics.ViewLyrics;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.rank.OnlineRankFragmentContainer;
import com.iflytek.onlinektv.song.OnlineSingHistoryFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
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
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import unnamed.NodeRequestManager;
import unnamed.SingHistoryAdapter;

/** The online room (chat, users, gifts) against the node stand-in, and the online ranks with the user card they open. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRoomTest {

    private Stubs stubs;
    /**
     * Set by enterFirstRoom; JUnit makes a new instance for each test, so it stays null when a
     * test opens no room, and stop() then skips it.
     */
    private ActivityController<OnlineRoomFragmentActivity> roomController;

    @Before
    public void start() throws Exception {
        stubs = Stubs.start();
        Channel.ensure();
    }

    @After
    public void stop() {
        AppStart.logout();
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
        NodeRequestManager.getInstance().close();
        stubs.stop();
    }

    @Test
    public void theDayAndMonthRanksListTheSingingsAndARowOpensTheSingersCard() throws Exception {
        AppStart.login(stubs, 1003);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        // Fragment commits are asynchronous; executePendingTransactions puts the rank fragment
        // into the view tree before its list is looked up.
        home.fragmentNavigator.show(OnlineRankFragmentContainer.class);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();

        ListView day = ((PullToRefreshListView) home.findViewById(R.id.refresh_list)).getRefreshableView();
        // The first data row sits after the header views.
        int first = day.getHeaderViewsCount();
        assertTrue(day.getAdapter().getCount() > first);
        TextView name = (TextView) day.getAdapter().getView(first, null, day).findViewById(R.id.tv_user_name);
        assertEquals("Tom", name.getText().toString());
        // the month tab, the pager's second page, lists the month's singings too
        List<View> lists = new ArrayList<View>();
        // Both the day and the month page contain a refresh_list, and findViewById returns only
        // the first; views() collects them in tree order, so index 1 is the month list.
        views(home.getWindow().getDecorView(), R.id.refresh_list, lists);
        ListView month = ((PullToRefreshListView) lists.get(1)).getRefreshableView();
        assertTrue(month.getAdapter().getCount() > month.getHeaderViewsCount());

        // Tapping a row opens the singer's card as a dialog whose add button is clickable.
        day.performItemClick(day.getAdapter().getView(first, null, day), first, first);
        AppStart.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("Tom", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(card.findViewById(R.id.bt_q_add).isClickable());
    }

    @Test
    public void enteringARoomShowsItsUsersAndChatAndMessagesGoBothWays() throws Exception {
        Socket mei = meiInRoom();
        BufferedReader meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        AppStart.login(stubs, 1002);
        OnlineRoomFragmentActivity room = enterFirstRoom();
        // Waiting for userJoined makes sure the app's user is in the room before the count is
        // read.
        OnlineKtvListTest.until(meiIn, "userJoined");
        AppStart.settle();
        assertEquals("1", ((TextView) room.findViewById(R.id.usercount)).getText().toString());

        send(mei, "sendMessage", "msg", "hi Tom");
        AppStart.settle();
        // The message argument prints the chat rows on failure.
        assertTrue(chat(room).toString(), chat(room).contains("hi Tom"));

        // The more-functions button reveals the input panel with charge_host_input.
        room.findViewById(R.id.online_more_function).performClick();
        AppStart.settle();
        ((TextView) room.findViewById(R.id.charge_host_input)).setText("hello Mei");
        room.findViewById(R.id.charge_host_send).performClick();
        JSONObject heard = OnlineKtvListTest.until(meiIn, "messageSent");
        // The raw connection also gets its own earlier chat message back as messageSent, so that
        // message is skipped until the app's message arrives.
        while ("hi Tom".equals(heard.getString("msg"))) {
            heard = OnlineKtvListTest.until(meiIn, "messageSent");
        }
        assertEquals("hello Mei", heard.getString("msg"));
        // own.u.id carries the sender's uid.
        assertEquals("1002", heard.getJSONObject("own").getJSONObject("u").getString("id"));
        AppStart.settle();
        assertTrue(chat(room).contains("hello Mei"));

        // the back key first closes the input bar, then asks before leaving; leaving tells the others
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press hides the input panel, and the second shows the leave confirmation.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, room.findViewById(R.id.charge_host_panel).getVisibility());
        room.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("1002", OnlineKtvListTest.until(meiIn, "userLeft").getString("uid"));
        assertTrue(room.isFinishing());
        mei.close();
    }

    @Test
    public void aRoomWhoseNodeCannotBeReachedAsksToRetryAndTheRetryEntersIt() throws Exception {
        Socket mei = meiInRoom();
        BufferedReader meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        AppStart.login(stubs, 1002);
        // no network to the node when the room opens: a port on this machine that nothing serves
        String node = System.getProperty(NodeRequestManager.NODE_PROPERTY);
        int nothing;
        // Port 0 lets the system pick a free port; the socket closes at the end of the block,
        // leaving nothing listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            nothing = free.getLocalPort();
        }
        // Keeps everything up to and including the last colon and swaps the port, so host:9000
        // becomes host: followed by the free port.
        System.setProperty(NodeRequestManager.NODE_PROPERTY, node.substring(0, node.lastIndexOf(':') + 1) + nothing);
        OnlineRoomFragmentActivity room;
        AlertDialog retry = null;
        try {
            room = enterFirstRoom();
            // Polls up to 50 settles for the retry dialog.
            for (int i = 0; i < 50 && retry == null; i++) {
                AppStart.settle();
                retry = ShadowAlertDialog.getLatestAlertDialog();
            }
        } finally {
            // Restored before the retry is pressed, so the retry reaches the working node.
            System.setProperty(NodeRequestManager.NODE_PROPERTY, node);
        }
        assertEquals(room.getString(R.string.online_room_retry_tip), shadowOf(retry).getMessage().toString());

        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        OnlineKtvListTest.until(meiIn, "userJoined");
        AppStart.settle();
        assertEquals("1", ((TextView) room.findViewById(R.id.usercount)).getText().toString());
        mei.close();
    }

    @Test
    public void aGiftInTheRoomIsPaidFromTheSendersCoinsAndReachesTheRoomAndOneTheyCantPayForFails() throws Exception {
        Socket mei = meiInRoom();
        BufferedReader meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        AppStart.login(stubs, 1002);
        // A balance of 3 coins, below the price of the gift at position 2.
        stubs.users.byUid(1002).kCoin = 3;
        OnlineRoomFragmentActivity room = enterFirstRoom();
        OnlineKtvListTest.until(meiIn, "userJoined");
        AppStart.settle();

        // balloons cost 5
        GridView grid = gifts(room);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        // The failure arrives off the main thread, so the loop sleeps and settles up to 50 times
        // until the toast appears.
        for (int i = 0; i < 50 && !"礼物发送失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            AppStart.settle();
        }
        assertEquals("礼物发送失败", ShadowToast.getTextOfLatestToast());
        // The balance is unchanged after the failed gift.
        assertEquals(3, stubs.users.byUid(1002).kCoin);

        // The gift dialog is opened again, which gives a new grid.
        grid = gifts(room);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        JSONObject sent = OnlineKtvListTest.until(meiIn, "giftSent");
        assertEquals("applause", sent.getString("id"));
        assertEquals("1002", sent.getJSONObject("sdr").getString("uid"));
        // The gift at position 0 takes the balance from 3 to 2, so it costs 1.
        assertEquals(2, stubs.users.byUid(1002).kCoin);
        mei.close();
    }

    /**
     * Returns the gift grid of the dialog that the title's gift button shows most recently.
     */
    private static GridView gifts(OnlineRoomFragmentActivity room) throws InterruptedException {
        room.findViewById(R.id.right_title_gift).performClick();
        AppStart.settle();
        return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_list);
    }

    @Test
    public void aSungTurnShowsItsScoreUntilTheNextSingingIsRankedAndTheUsersOwnTurnIsCountedDown() throws Exception {
        Socket mei = meiInRoom();
        BufferedReader meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        AppStart.login(stubs, 1002);
        OnlineRoomFragmentActivity room = enterFirstRoom();
        OnlineKtvListTest.until(meiIn, "userJoined");

        // Mei's challenge song, queued twice: her turn shows its lyrics (a scored song's TextGrid), sung to its end with 99 points
        sendData(mei, "addSong", "{\"i\":{\"id\":\"S002\",\"t\":\"2\",\"allo\":0}}");
        sendData(mei, "addSong", "{\"i\":{\"id\":\"S002\",\"t\":\"2\",\"allo\":0}}");
        sendData(mei, "startSing", "{}");
        OnlineKtvListTest.until(meiIn, "songChanged");
        // The lyrics helper returns the current and the next line once the song file is loaded.
        assertEquals(Arrays.asList("窗外的月亮", "照着回家的路"), lyrics(room));
        // Tom sends her a gift from her card while she sings
        room.showGiftDialog("1003");
        AppStart.settle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        OnlineKtvListTest.until(meiIn, "giftSent");
        // Ends the turn with sc 99, which the score text and the chat row then show.
        sendData(mei, "endSing", "{\"gu\":0,\"sc\":99}");
        OnlineKtvListTest.until(meiIn, "singEnded");
        OnlineKtvListTest.until(meiIn, "songChanged");
        AppStart.settle();
        // the score stays while the next turn is prepared
        TextView score = (TextView) room.findViewById(R.id.sing_score_text);
        assertEquals("Score: 99", score.getText().toString());
        assertTrue(score.isShown());
        assertTrue(chat(room).toString(), chat(room).toString().contains("99"));

        // the turn is one of the song's singings, and it leaves the room's song list: its "Who sang it", the best first, and the day rank
        ListView queue = (ListView) room.findViewById(R.id.online_songlist);
        // One row is left in the queue: the second copy of the song.
        assertEquals(1, queue.getAdapter().getCount());
        // The history button starts the history page, which is rebuilt here from the recorded
        // intent.
        queue.getAdapter().getView(0, null, queue).findViewById(R.id.ph_historytv).performClick();
        OnlineSingHistoryFragmentActivity history = Robolectric.buildActivity(OnlineSingHistoryFragmentActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        AppStart.settle();
        ListView singers = ((com.torbevo.kalaok.views.PullToRefreshListView) history.findViewById(R.id.pin_listview)).getRefreshableView();
        // The item at the first data position carries the history record read here.
        SingHistoryListInfo best = ((SingHistoryAdapter) singers.getAdapter().getItem(singers.getHeaderViewsCount())).historyInfo;
        assertEquals("小美 99", best.username + " " + best.score);
        // A new home screen shows the day rank, where the new singing now leads.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        home.fragmentNavigator.show(OnlineRankFragmentContainer.class);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();
        ListView day = ((PullToRefreshListView) home.findViewById(R.id.refresh_list)).getRefreshableView();
        assertEquals("小美", ((TextView) day.getAdapter().getView(day.getHeaderViewsCount(), null, day)
                .findViewById(R.id.tv_user_name)).getText().toString());

        // her next turn's singing puts the score away; she gives it up
        sendData(mei, "startSing", "{}");
        OnlineKtvListTest.until(meiIn, "songChanged");
        AppStart.settle();
        assertFalse(score.isShown());
        sendData(mei, "endSing", "{\"gu\":1,\"sc\":0}");
        OnlineKtvListTest.until(meiIn, "singEnded");
        AppStart.settle();
        // Ending that turn with gu 1 empties the queue.
        assertEquals(0, queue.getAdapter().getCount());
        // each turn's row in the chat keeps its own score and the gifts its singer got
        List<String> scores = new ArrayList<>();
        for (String row : chat(room)) {
            if (row.contains("获得")) {
                // Applied to a whole row, replaceAll keeps only the two captured parts, the score
                // and then the gift count, joined by a space.
                scores.add(row.replaceAll(".*(获得\\d+分).*(共收获\\d+份礼物).*", "$1 $2"));
            }
        }
        assertEquals(Arrays.asList("获得99分 共收获1份礼物", "获得0分 共收获0份礼物"), scores);

        // Tom's own song: the room counts down to his turn and Sing starts it
        NodeDataBase add = NodeRequestManager.getInstance().newRequest();
        add.setNodeDataObject("i", JSON.parseObject("{\"id\":\"S017\",\"t\":\"1\",\"allo\":0}"));
        NodeRequestManager.getInstance().send("addSong", add);
        JSONObject turn = OnlineKtvListTest.until(meiIn, "songChanged");
        // The first songChanged for the app's song carries s 2; after the dialog is confirmed, the
        // next one carries s 4 with owner 1002.
        assertEquals(2, turn.getJSONObject("i").getIntValue("s"));
        AppStart.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        JSONObject singing = OnlineKtvListTest.until(meiIn, "songChanged");
        assertEquals(4, singing.getJSONObject("i").getIntValue("s"));
        assertEquals("1002", singing.getJSONObject("i").getJSONObject("own").getJSONObject("u").getString("id"));
        assertEquals(Arrays.asList("Run to the light", "追着远方的光"), lyrics(room));

        // Leave mic, confirmed, gives the turn up
        List<View> keys = new ArrayList<>();
        // Several views share right_text_button, so only the visible one whose text is the xiamai
        // string gets the click.
        views(room.getWindow().getDecorView(), R.id.right_text_button, keys);
        for (View key : keys) {
            if (key.isShown() && room.getString(R.string.xiamai).equals(((TextView) key).getText().toString())) {
                key.performClick();
            }
        }
        AppStart.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        JSONObject ended = OnlineKtvListTest.until(meiIn, "singEnded");
        // Giving up the turn this way ends the singing with t 2.
        assertEquals(2, ended.getIntValue("t"));
        mei.close();
    }

    /** The lines the sing panel's lyrics draw once its song's file is read: the one sung now and the next. */
    private static List<String> lyrics(OnlineRoomFragmentActivity room) throws Exception {
        // Polls up to 50 times with 100 ms sleeps, because the lines are drawn only once the song
        // file is loaded. Each round lays the view out at 480x160 px and draws ktvView onto a new
        // bitmap canvas, whose shadow records every piece of text drawn.
        ViewLyrics lyrics = (ViewLyrics) room.findViewById(R.id.song_test_text);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && texts.isEmpty(); i++) {
            Thread.sleep(100);
            AppStart.settle();
            lyrics.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
            lyrics.layout(0, 0, 480, 160);
            Canvas canvas = new Canvas(Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888));
            lyrics.ktvView.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
                texts.add(drawn.getDrawnTextEvent(t).text);
            }
        }
        return texts;
    }

    /** Mei (1003) is in KTV001 on a connection of her own. */
    private static Socket meiInRoom() throws Exception {
        // Host and port come from the same property that the app reads.
        String[] node = System.getProperty(NodeRequestManager.NODE_PROPERTY).split(":");
        Socket mei = new Socket(node[0], Integer.parseInt(node[1]));
        mei.setSoTimeout(10000);
        // Connects as uid 1003 and enters KTV001; the 300 ms sleep gives the server time to handle
        // both before the app acts.
        send(mei, "connectClient", "uid", "1003");
        send(mei, "enterRoom", "no", "KTV001");
        Thread.sleep(300);
        return mei;
    }

    /** From the home screen's online KTV row, the first room, as Android opens it. */
    private OnlineRoomFragmentActivity enterFirstRoom() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        // Row 3 is the online KTV entry, as in OnlineKtvListTest.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        AppStart.settle();
        ListView rooms = ((PullToRefreshListView) home.findViewById(R.id.online_ktv_list)).getRefreshableView();
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        Intent enter = shadowOf(home).getNextStartedActivity();
        // Stored so that stop() can close the page after the test.
        roomController = Robolectric.buildActivity(OnlineRoomFragmentActivity.class, enter).setup();
        return roomController.get();
    }

    /** The texts of the room's chat rows. */
    private static List<String> chat(OnlineRoomFragmentActivity room) {
        ListView list = (ListView) room.findViewById(R.id.message_listview);
        List<String> texts = new ArrayList<>();
        // Skips header and footer views, so only chat rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        }
        return texts;
    }

    private static void send(Socket s, String name, String key, String value) throws Exception {
        OutputStream out = s.getOutputStream();
        // Values are inserted without escaping, so they must contain no quote or backslash; seq is
        // always 1.
        out.write(("{\"name\":\"" + name + "\",\"args\":[{\"seq\":1,\"d\":{\"" + key + "\":\"" + value + "\"}}]}\n")
                .getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void sendData(Socket s, String name, String data) throws Exception {
        OutputStream out = s.getOutputStream();
        // data must already be JSON text, such as an object, because it is inserted as it stands.
        out.write(("{\"name\":\"" + name + "\",\"args\":[{\"seq\":1,\"d\":" + data + "}]}\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void views(View view, int id, List<View> found) {
        // A depth-first walk that checks each view before its children, so views are found in tree
        // order.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
