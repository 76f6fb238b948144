package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.NodeRequestManager;
import unnamed.UserSession;

/** The online KTV row of the home screen lists the node stand-in's rooms with their users. */
@RunWith(RobolectricTestRunner.class)
public class OnlineKtvListTest {

    private Stubs stubs;

    @Before
    public void start() throws Exception {
        stubs = Stubs.start();
        Channel.ensure();
    }

    @After
    public void stop() {
        stubs.stop();
    }

    @Test
    public void theOnlineKtvRowListsTheRoomsWithTheirUsers() throws Exception {
        String[] node = System.getProperty(NodeRequestManager.NODE_PROPERTY).split(":");
        Socket mei = new Socket(node[0], Integer.parseInt(node[1]));
        OutputStream out = mei.getOutputStream();
        out.write(("{\"name\":\"connectClient\",\"args\":[{\"seq\":1,\"d\":{\"uid\":\"1003\"}}]}\n"
                + "{\"name\":\"enterRoom\",\"args\":[{\"seq\":2,\"d\":{\"no\":\"KTV001\"}}]}\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        Thread.sleep(300);

        stubs.users.byUid(1002).utoken = "token-1002";
        UserInfo tom = new UserInfo();
        tom.uid = 1002;
        tom.utoken = "token-1002";
        UserSession.setUserInfo(tom);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        int row = 3;
        View online = menu.getAdapter().getView(row, null, menu);
        assertEquals("Online KTV", ((TextView) online.findViewById(R.id.activity_mainpage_drawerlayout_list_item_title)).getText().toString());
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        AppStart.settle();

        ListView rooms = ((PullToRefreshListView) home.findViewById(R.id.online_ktv_list)).getRefreshableView();
        assertEquals(10, rooms.getAdapter().getCount());
        View first = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("星光KTV", ((TextView) first.findViewById(R.id.ktv_name)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.ktv_online_count)).getText().toString());
        View second = rooms.getAdapter().getView(1, null, rooms);
        assertEquals("0", ((TextView) second.findViewById(R.id.ktv_online_count)).getText().toString());
        mei.close();
    }
}
