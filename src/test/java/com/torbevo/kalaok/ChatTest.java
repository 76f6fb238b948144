package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.views.MyNewGallery;
import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.FaceActivity;
import com.torbevo.kalaok.activitys.KFriendsActivity;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.im.IMService;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared by all tests and by ImClient, which writes the user's utoken into it and reads
     * usernames from it.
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

    @Test
    public void aMessageGoesBothWaysThroughTheImServerAndOneFromAClosedChatRaisesTheUnreadCount() throws Exception {
        // The login has to come before MainActivity is built, so that the main screen and the
        // service it starts see a logged-in user 1001.
        AppStart.login(stubs, 1001);
        MainActivity main = KFriendsTest.startMain();
        // Waits until the app's IM session is connected; without this, Tom's pushes could arrive
        // before the app listens.
        startAppService();
        // Try-with-resources closes Tom's socket even when an assertion fails inside.
        try (ImClient tom = new ImClient(1002)) {
            ActivityController<ChatActivity> chat = openChat(main, 1002, "Tom");
            ((EditText) chat.get().findViewById(R.id.editText)).setText("hello Tom");
            chat.get().findViewById(R.id.sendButton).performClick();
            // Blocks until the server pushes a line whose data has a "from" key; each read gives
            // up after the socket's 5 s timeout.
            JSONObject push = tom.message();
            assertEquals("1001", push.getString("from"));
            // The pushed "message" is itself a JSON string (the ChatData), so it is parsed a
            // second time to reach the text.
            assertEquals("hello Tom", JSON.parseObject(push.getString("message")).getString("message"));

            tom.send(1001, "hi Lily");
            AppStart.settle();
            // The reply must be the newest row of the open chat's list, which lastRow reads.
            assertEquals("hi Lily", lastRow(chat.get(), R.id.content).getText().toString());

            // The chat screen is taken through destroy, so the next message arrives with no chat
            // open and has to count as unread.
            chat.pause().stop().destroy();
            tom.send(1001, "are you there?");
            AppStart.settle();
            TextView bubble = (TextView) main.findViewById(R.id.bubble);
            assertEquals(View.VISIBLE, bubble.getVisibility());
            // Only one message came after the chat closed, so the bubble reads "1".
            assertEquals("1", bubble.getText().toString());

            KFriendsActivity k = Robolectric.buildActivity(KFriendsActivity.class).setup().get();
            ListView sessions = sessionList((ViewGroup) k.findViewById(R.id.viewpager));
            // getView with a null convertView builds row 0 fresh from the session adapter, without
            // needing a laid-out list.
            View row = sessions.getAdapter().getView(0, null, sessions);
            assertEquals("Tom", ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals("are you there?", ((TextView) row.findViewById(R.id.message)).getText().toString());
            assertEquals("1", ((TextView) row.findViewById(R.id.messageNumber)).getText().toString());
            // Accepts a distance such as "850m | …" or "1.2km | …": digits, at most one decimal,
            // an optional k, then "m | " and anything after it.
            assertTrue(((TextView) row.findViewById(R.id.distance)).getText().toString().matches("\\d+(\\.\\d)?k?m \\| .*"));
        }
    }

    @Test
    public void afterALoginInTheAppTheChatIsTheNewUsers() throws Exception {
        // Starts logged out, so the login below goes through the app's own screen rather than
        // AppStart.login.
        AppStart.logout();
        MainActivity main = KFriendsTest.startMain();
        // Only runs the service; with no user yet, there is no IM login to wait for.
        runAppService();
        Thread.sleep(500);
        // Tapping the left menu's photo while logged out starts LoginActivity, which is built from
        // the recorded intent.
        main.leftMenu.findViewById(R.id.userPhoto).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.loginMail)).setText("mei@example.com");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("mei123");
        login.findViewById(R.id.loginButton).performClick();
        AppStart.settle();
        // The login screen finishes only after the login succeeds.
        assertTrue(login.isFinishing());
        try (ImClient tom = new ImClient(1002)) {
            // 1003 is the account just logged in with; a bubble of "1" proves that the IM session
            // moved to the new user.
            tom.send(1003, "hi Mei");
            AppStart.settle();
            TextView bubble = (TextView) main.findViewById(R.id.bubble);
            assertEquals("1", bubble.getText().toString());

            ActivityController<ChatActivity> chat = openChat(main, 1002, "Tom");
            ((EditText) chat.get().findViewById(R.id.editText)).setText("hello Tom");
            chat.get().findViewById(R.id.sendButton).performClick();
            // The "from" of what Tom receives must be the new user, not 1001.
            assertEquals("1003", tom.message().getString("from"));
        }
    }

    @Test
    public void anEmoticonPickedFromADownloadedPackShowsInTheMessage() throws Exception {
        AppStart.login(stubs, 1001);
        MainActivity main = KFriendsTest.startMain();
        // No service is run here, so sending only adds to the chat's own list; nothing goes over
        // IM.
        ChatActivity chat = openChat(main, 1002, "Tom").get();
        chat.findViewById(R.id.faceMoreButton).performClick();
        ActivityController<FaceActivity> faces = Robolectric.buildActivity(FaceActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        AppStart.settle();
        ListView packs = (ListView) faces.get().findViewById(R.id.listView);
        View pack = packs.getAdapter().getView(0, null, packs);
        assertEquals("萌猫", ((TextView) pack.findViewById(R.id.content)).getText().toString());
        Button download = (Button) pack.findViewById(R.id.downloadButton);
        download.performClick();
        // Up to 10 settle rounds, each about 2 s, until the download button shows the text it has
        // once the pack is installed.
        for (int i = 0; i < 10 && !"删除".equals(download.getText().toString()); i++) {
            AppStart.settle();
        }
        assertEquals("删除", download.getText().toString());
        // The face screen is closed before the chat's own face panel is opened.
        faces.pause().stop().destroy();

        chat.findViewById(R.id.faceButton).performClick();
        MyNewGallery gallery = (MyNewGallery) chat.findViewById(R.id.faceGallery);
        // The grid comes from the gallery's last page, where the test expects the downloaded
        // pack's emoticons.
        GridView grid = (GridView) gallery.getChildAt(gallery.getChildCount() - 1).findViewById(R.id.gridView);
        // Picking item 0 puts its code into the edit text, and the send button then sends it.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        chat.findViewById(R.id.sendButton).performClick();
        TextView shown = lastRow(chat, R.id.rightContent);
        assertEquals("[M001]", shown.getText().toString());
        // "[M001]" is 6 characters, so spans 0 to 6 cover the whole text, and exactly one
        // ImageSpan must replace it.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 6, ImageSpan.class).length);
    }

    /** Runs the service that MainActivity started (the host only records it), then waits for its IM login. */
    private static void startAppService() throws Exception {
        runAppService();
        // Polls up to 300 × 100 ms = 30 s for the IM login.
        for (int i = 0; i < 300 && !IMService.newIMService().isConnect(); i++) {
            Thread.sleep(100);
        }
        assertTrue(IMService.newIMService().isConnect());
    }

    /**
     * Requires that AppService was already started, since it discards any other recorded services
     * until it reaches AppService.
     */
    private static void runAppService() throws Exception {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!AppService.class.getName().equals(started.getComponent().getClassName()));
        // The IM connection is a static of the app: one left by an earlier test class would keep the
        // service from logging in again.
        IMService.newIMService().closeService();
        // Gives the closed connection 300 ms before the new service opens another one.
        Thread.sleep(300);
        // create, then onStartCommand with flags 0 and startId 1, as Android would do for a
        // started service.
        Robolectric.buildService(AppService.class, started).create().startCommand(0, 1);
    }

    /**
     * The friend carries only uid and username. startAcitivty records the intent, and the chat is
     * built from it; the controller is returned so that callers can destroy the screen.
     */
    private static ActivityController<ChatActivity> openChat(MainActivity main, int uid, String name) {
        KtvPersosnInfo friend = new KtvPersosnInfo();
        friend.uid = uid;
        friend.username = name;
        ChatActivity.startAcitivty(main, friend);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static TextView lastRow(ChatActivity chat, int id) {
        ListView list = (ListView) chat.findViewById(R.id.listView);
        // getCount() - 1 is the newest row; e.g. with 3 rows, row 2 is built.
        return (TextView) list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(id);
    }

    /** The messages page: the list without a "more" footer. */
    private static ListView sessionList(ViewGroup pager) {
        // Returns the first pager page whose list has no footer, or null when no page qualifies.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
            if (list != null && list.getFooterViewsCount() == 0) {
                return list;
            }
        }
        return null;
    }

    /** Another user's session on the IM stand-in, speaking its line JSON. */
    private static class ImClient implements AutoCloseable {
        /**
         * One connection per simulated user: the reader takes pushed lines and the stream writes
         * requests.
         */
        private final Socket socket;
        private final BufferedReader in;
        private final OutputStream out;
        private final int uid;

        ImClient(int uid) throws Exception {
            // The property holds "host:port" and is split at the first colon; e.g. "imhost:7000"
            // gives host "imhost" and port 7000.
            String im = System.getProperty("kalaok.im");
            socket = new Socket(im.substring(0, im.indexOf(':')), Integer.parseInt(im.substring(im.indexOf(':') + 1)));
            // A read that waits more than 5 s throws, so a message that never comes fails the test
            // instead of hanging it.
            socket.setSoTimeout(5000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
            this.uid = uid;
            JSONObject data = new JSONObject();
            data.put("uid", "" + uid);
            data.put("utoken", stubs.users.byUid(uid).utoken = "token-" + uid);
            request("login", data);
            // The first line back must be the login reply, with code 100 in its data.
            assertEquals(100, JSON.parseObject(in.readLine()).getJSONObject("data").getIntValue("code"));
        }

        /** Sends a text as the app does: a ChatData whose userInfo is the sender. */
        void send(int to, String text) throws Exception {
            // The sender's userInfo travels inside the ChatData, which is sent as a string in
            // "message", the same shape that test one parses.
            JSONObject sender = new JSONObject();
            sender.put("uid", uid);
            sender.put("username", stubs.users.byUid(uid).username);
            JSONObject chatData = new JSONObject();
            chatData.put("message", text);
            chatData.put("msgMode", 1);
            chatData.put("userInfo", sender);
            JSONObject data = new JSONObject();
            data.put("from", "" + uid);
            data.put("to", "" + to);
            data.put("message", chatData.toJSONString());
            request("message", data);
        }

        /** The next message pushed to this user. */
        JSONObject message() throws Exception {
            while (true) {
                // Lines without "from", such as request replies, are skipped.
                JSONObject data = JSON.parseObject(in.readLine()).getJSONObject("data");
                if (data.containsKey("from")) {
                    return data;
                }
            }
        }

        private void request(String event, JSONObject data) throws Exception {
            JSONObject json = new JSONObject();
            // The current time in milliseconds serves as the request id.
            json.put("id", System.currentTimeMillis());
            json.put("event", event);
            json.put("data", data);
            // Each request is one JSON object ended by CRLF, matching the server's line-based
            // framing.
            out.write((json.toJSONString() + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        @Override
        public void close() throws Exception {
            // Closing the socket also ends its streams.
            socket.close();
        }
    }
}
