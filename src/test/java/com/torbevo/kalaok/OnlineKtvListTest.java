/*
 * Checks the online KTV list against a node server whose host and port come from a system
 * property. A raw socket connects as user 1003 and enters KTV001, so the list shows an online
 * count of 1 for that room and 0 for the next. The app then logs in as 1002, opens the fourth menu
 * row and enters the first room. The test reads the raw connection for userJoined and, after the
 * room page is destroyed, for userLeft. The stubs start fresh for each test; stop() logs out and
 * closes the NodeRequestManager singleton before stopping them.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.NodeRequestManager;

/** The online KTV row of the home screen lists the node stand-in's rooms with their users, and a room is entered and left from it. */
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
        AppStart.logout();
        NodeRequestManager.getInstance().close();
        stubs.stop();
    }

    @Test
    public void theOnlineKtvRowListsTheRoomsAndARoomIsEnteredAndLeftFromIt() throws Exception {
        // The property holds host and port separated by a colon.
        String[] node = System.getProperty(NodeRequestManager.NODE_PROPERTY).split(":");
        Socket mei = new Socket(node[0], Integer.parseInt(node[1]));
        // A 10 s read timeout makes a missing event fail readLine with a SocketTimeoutException
        // instead of blocking forever.
        mei.setSoTimeout(10000);
        OutputStream out = mei.getOutputStream();
        // One JSON message per line, each with its data under args[0].d.
        out.write(("{\"name\":\"connectClient\",\"args\":[{\"seq\":1,\"d\":{\"uid\":\"1003\"}}]}\n"
                + "{\"name\":\"enterRoom\",\"args\":[{\"seq\":2,\"d\":{\"no\":\"KTV001\"}}]}\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        // Gives the server time to place user 1003 in KTV001 before the app asks for the list; the
        // online counts depend on it.
        Thread.sleep(300);

        AppStart.login(stubs, 1002);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();

        ListView menu = (ListView) home.findViewById(R.id.left_menu_list);
        // Row 3, the fourth item, is the online KTV entry.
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

        rooms.performItemClick(first, 0, 0);
        Intent enter = shadowOf(home).getNextStartedActivity();
        assertEquals("KTV001", enter.getStringExtra(OnlineRoomFragmentActivity.EXTRA_ROOM_ID));
        // The controller is kept so the page's lifecycle can be driven down to destroy later.
        ActivityController<OnlineRoomFragmentActivity> room = Robolectric.buildActivity(OnlineRoomFragmentActivity.class, enter).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        // until() skips every line whose event name differs.
        JSONObject joined = until(in, "userJoined");
        assertEquals("Tom", joined.getJSONObject("c").getJSONObject("u").getString("nn"));

        // Destroying the room page makes the app leave it, which the raw connection hears as
        // userLeft for uid 1002.
        room.pause().stop().destroy();
        assertEquals("1002", until(in, "userLeft").getString("uid"));
        mei.close();
    }

    /** The data of the next event of that name that reaches this connection. */
    static JSONObject until(BufferedReader in, String event) throws Exception {
        while (true) {
            // Each line is expected to carry the event under args[0].d[0], with its name in nm and
            // its data in msg.d.
            JSONObject e = JSON.parseObject(in.readLine()).getJSONArray("args").getJSONObject(0).getJSONArray("d").getJSONObject(0);
            if (event.equals(e.getString("nm"))) {
                return e.getJSONObject("msg").getJSONObject("d");
            }
        }
    }
}
