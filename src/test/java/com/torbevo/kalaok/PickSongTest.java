package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.kalaok.ui.view.lyrics.ViewLyrics;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.SingHistoryFragmentActivity;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.RecognizerDialog;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.SongData;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserSession;

/**
 * The other version's song picking, from HomeFragmentActivity as Android opens it, with Tom logged
 * in and in an empty room of the stand-in (欢唱时光KTV, room 301): its pages stand in the home
 * screen's page container (ContainerFragment), as the pages put one another there.
 */
@RunWith(RobolectricTestRunner.class)
public class PickSongTest {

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
    public void tomInRoom301() {
        Channel.ensure();
        stubs.users.byUid(1002).utoken = "token-1002";
        UserInfo tom = new UserInfo();
        tom.uid = 1002;
        tom.utoken = "token-1002";
        tom.username = "Tom";
        UserSession.setUserInfo(tom);
        enter("R301");
    }

    /** Binds the room of 欢唱时光KTV as entering it leaves it. */
    private static void enter(String roomCode) {
        RoomInfo room = new RoomInfo();
        room.ktvCode = "KTV003";
        room.roomCode = roomCode;
        UserSession.room = room;
        UserSession.roomInfo = room;
        UserSession.currentRoom = room;
    }

    @Test
    public void aSongsLyricFileFromTheStandInShowsInTheKtvView() throws Exception {
        HomeFragmentActivity home = home();
        ViewLyrics lyrics = new ViewLyrics(home);
        try (java.io.Reader file = new java.io.InputStreamReader(
                new java.net.URL(stubs.api.address() + "/lyrics/S002.xml").openStream(), "UTF-8")) {
            lyrics.setLyricsInputReader(file);
        }
        lyrics.setMode(2);
        lyrics.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        lyrics.layout(0, 0, 480, 160);
        AppStart.settle();

        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 160,
                android.graphics.Bitmap.Config.ARGB_8888));
        lyrics.ktvView.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        // the line sung now and the next one
        assertEquals(Arrays.asList("窗外的月亮", "照着回家的路"), texts);
    }

    // ---- helpers

    private static HomeFragmentActivity home() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        return home;
    }

    /** Shows the page container in the home screen with the page as its first page. */
    private static ContainerFragment container(HomeFragmentActivity home, Fragment first) throws Exception {
        home.fragmentNavigator.show(ContainerFragment.class);
        home.getSupportFragmentManager().executePendingTransactions();
        ContainerFragment c = (ContainerFragment) home.fragmentNavigator.get(ContainerFragment.class);
        c.showFragment(first);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();
        return c;
    }

    /** The page the container shows now. */
    private static Fragment top(ContainerFragment c) throws Exception {
        c.getFragmentManager().executePendingTransactions();
        AppStart.settle();
        return c.getFragmentManager().findFragmentById(R.id.container_frame);
    }

    /** The hot grid of the language page that has loaded its singers. */
    private static GridView loadedGrid(View v) {
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = loadedGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Taps a row and the item of the song menu that opens. */
    private static void menu(ListView list, int position, String item) throws Exception {
        click(list, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(menu).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(menu).clickOnItem(i);
                // ordering polls the stand-in once a second before it answers
                Thread.sleep(3000);
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item + " in " + Arrays.toString(items));
    }

    /** The names of the songs in the room's queue at the stand-in, the one sung now first. */
    private static List<String> queue() {
        List<String> names = new ArrayList<>();
        for (SongData.Order o : stubs.songs.queue("KTV003", UserSession.room.roomCode)) {
            names.add(o.song.name);
        }
        return names;
    }

    private static void click(AdapterView<?> list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppStart.settle();
    }

    /** The text of one view in every row, without headers and footers. */
    private static List<String> rows(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        for (int i = headers; i < list.getAdapter().getCount() - footers; i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, (ViewGroup) list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
