package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/**
 * The other version's room hub, from HomeFragmentActivity as Android opens it, with Tom in the
 * stand-in's room 101 of 星光KTV.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHubTest {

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
    public void tomInRoom101() {
        Channel.ensure();
        stubs.users.byUid(1002).utoken = "token-1002";
        UserInfo tom = new UserInfo();
        tom.uid = 1002;
        tom.utoken = "token-1002";
        tom.username = "Tom";
        UserSession.setUserInfo(tom);
        RoomInfo room = new RoomInfo();
        room.ktvCode = "KTV001";
        room.roomCode = "R101";
        room.ktvName = "星光KTV";
        UserSession.room = room;
        UserSession.roomInfo = room;
        UserSession.currentRoom = room;
    }

    @Test
    public void myBoxShowsTheGamesOfTheRoom() throws Exception {
        HomeFragmentActivity home = home();
        leftRow(home, 2);

        ListView games = (ListView) home.findViewById(R.id.box_game_list_view).findViewById(android.R.id.list);
        assertEquals(2, games.getAdapter().getCount() - games.getHeaderViewsCount() - games.getFooterViewsCount());
        View first = games.getAdapter().getView(games.getHeaderViewsCount(), null, games);
        assertEquals("猜歌名", ((TextView) first.findViewById(R.id.box_game_name)).getText().toString());
    }

    // ---- helpers

    private static HomeFragmentActivity home() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        return home;
    }

    private static void leftRow(HomeFragmentActivity home, int row) throws Exception {
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        left.performItemClick(left.getAdapter().getView(row, null, left), row, row);
        AppStart.settle();
    }
}
