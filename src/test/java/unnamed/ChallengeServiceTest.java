/*
 * Exercises ChallengeService's room connection against the node server from Stubs, with a second
 * user, uid 1003, speaking the line protocol directly over a raw socket. The test registers itself
 * on ChallengeService's event bus, so the onEventMainThread methods collect each event into
 * events, and await pumps the main looper until one of the wanted type appears. Each test starts
 * fresh servers and closes NodeRequestManager's connection before and after, so the singleton
 * carries no connection from one test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserJoinedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserLeftMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UsersSyncedMsg;
import com.iflytek.onlinektv.exception.ENodeErrorCode;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The online room's node connection against the node stand-in, with a second user on its own socket. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeServiceTest {

    private Stubs stubs;
    /**
     * Events in arrival order. await returns the first one of a type, so a test that needs a later
     * one removes those it has consumed.
     */
    private final List<Object> events = new ArrayList<Object>();

    public void onEventMainThread(UsersSyncedMsg msg) { events.add(msg); }
    public void onEventMainThread(UserJoinedMsg msg) { events.add(msg); }
    public void onEventMainThread(UserLeftMsg msg) { events.add(msg); }
    public void onEventMainThread(MessageSentMsg msg) { events.add(msg); }
    public void onEventMainThread(ENodeErrorCode code) { events.add(code); }

    @Before
    public void start() throws Exception {
        stubs = Stubs.start();
        // Closes any connection the singleton kept from an earlier test, so connect starts against
        // the newly started server.
        NodeRequestManager.getInstance().close();
        ChallengeService.getInstance().eventBus.register(this);
    }

    @After
    public void stop() {
        ChallengeService.getInstance().eventBus.unregister(this);
        NodeRequestManager.getInstance().close();
        stubs.stop();
    }

    @Test
    public void entersARoomSeesItsUsersAndTradesMessagesWithThem() throws Exception {
        // The node server's address comes from the NODE_PROPERTY system property as host:port.
        String[] node = System.getProperty(NodeRequestManager.NODE_PROPERTY).split(":");
        Socket mei = new Socket(node[0], Integer.parseInt(node[1]));
        mei.setSoTimeout(10000);
        BufferedReader meiIn = new BufferedReader(new InputStreamReader(mei.getInputStream(), StandardCharsets.UTF_8));
        OutputStream meiOut = mei.getOutputStream();
        // Mei connects and enters KTV001 first, so the room already has one user when 1002 enters.
        // Her four replies are read in the order the server sends them, and the two syncs are
        // skipped.
        send(meiOut, "connectClient", "uid", "1003");
        send(meiOut, "enterRoom", "no", "KTV001");
        assertEquals("clientConnected", next(meiIn).getString("nm"));
        assertEquals("roomEntered", next(meiIn).getString("nm"));
        next(meiIn); // usersSynced
        next(meiIn); // songsSynced

        ChallengeService service = ChallengeService.getInstance();
        service.connect("1002");
        service.enterRoom("KTV001");
        UsersSyncedMsg synced = await(UsersSyncedMsg.class);
        // Exactly one other client is listed: Mei, with her nickname from the server's user data.
        assertEquals(1, synced.getmClients().size());
        assertEquals("1003", synced.getmClients().get(0).getUid());
        assertEquals("小美", synced.getmClients().get(0).getmUser().getNickName());
        // Mei's socket hears 1002 join, with the nickname Tom at msg.d.c.u.nn.
        JSONObject joined = next(meiIn);
        assertEquals("userJoined", joined.getString("nm"));
        assertEquals("Tom", joined.getJSONObject("msg").getJSONObject("d").getJSONObject("c").getJSONObject("u").getString("nn"));

        service.sendMessage(null, "hello everyone");
        JSONObject heard = next(meiIn);
        // Other lines may arrive before messageSent, so lines are skipped until it comes.
        while (!"messageSent".equals(heard.getString("nm"))) {
            heard = next(meiIn);
        }
        assertEquals("hello everyone", heard.getJSONObject("msg").getJSONObject("d").getString("msg"));
        assertEquals("Tom", heard.getJSONObject("msg").getJSONObject("d").getJSONObject("own").getJSONObject("u").getString("nn"));

        send(meiOut, "sendMessage", "msg", "hi Tom");
        MessageSentMsg got = await(MessageSentMsg.class);
        // await would return any earlier MessageSentMsg again, so each one that is not "hi Tom" is
        // removed before waiting for the next.
        while (!"hi Tom".equals(got.getMsg())) {
            events.remove(got);
            got = await(MessageSentMsg.class);
        }
        assertEquals("小美", got.getmOwnClient().getUser().getNickName());

        send(meiOut, "leaveRoom", "no", "KTV001");
        // When Mei leaves, 1002 gets a UserLeftMsg carrying her uid.
        assertEquals("1003", await(UserLeftMsg.class).getUid());
        mei.close();
    }

    @Test
    public void anUnknownRoomAnswersItsErrorCode() throws Exception {
        ChallengeService service = ChallengeService.getInstance();
        service.connect("1002");
        service.enterRoom("NO-SUCH-ROOM");
        // An unknown room number comes back on the bus as the error code ROOM_NOT_EXIST.
        assertEquals(ENodeErrorCode.ROOM_NOT_EXIST, await(ENodeErrorCode.class));
    }

    private static void send(OutputStream out, String name, String key, String value) throws Exception {
        // One JSON object per line, with seq always 1. For example, send(out, "enterRoom", "no",
        // "KTV001") writes {"name":"enterRoom","args":[{"seq":1,"d":{"no":"KTV001"}}]} and a
        // newline. Key and value go in as written, so they must not contain quotes or backslashes.
        String line = "{\"name\":\"" + name + "\",\"args\":[{\"seq\":1,\"d\":{\"" + key + "\":\"" + value + "\"}}]}\n";
        out.write(line.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static JSONObject next(BufferedReader in) throws Exception {
        // Returns args[0].d[0] of the next line, where "nm" names the event and "msg" holds its
        // data. readLine blocks for at most the socket's 10 s timeout.
        return JSON.parseObject(in.readLine()).getJSONArray("args").getJSONObject(0).getJSONArray("d").getJSONObject(0);
    }

    private <T> T await(Class<T> type) throws InterruptedException {
        // Up to 150 rounds: idle the main looper so bus deliveries run, look for the type, then
        // sleep 100 ms. That is about 15 s before failing with the events seen so far.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (type.isInstance(e)) {
                    return type.cast(e);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }
}
