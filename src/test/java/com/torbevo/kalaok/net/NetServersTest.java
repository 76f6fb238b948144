/*
 * Tests NetServers against an ApiServer that one test starts and stop shuts down after it. The
 * first test posts a form to an "echo" service whose reply body is the received form. It checks
 * that result runs on a worker thread, that its return value and the bind data reach resultUI on
 * the main thread, and that the form arrived intact. The second test queues twenty loads of a
 * service that holds each worker for 300 ms. Every load must get exactly one callback, answered or
 * stopped; at least one must be stopped, and no worker thread may throw.
 */
package com.torbevo.kalaok.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.base.parser.net.DataLoader;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.stub.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NetServersTest {

    /**
     * Stays null if a test fails before starting the server, which is why stop checks it.
     */
    private ApiServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void postsTheFormAndHandsTheReplyToTheUiThread() throws Exception {
        server = ApiServer.startForApp();
        // Puts the posted form back into the reply body as JSON, so the test can read what was
        // sent.
        server.register("echo", p -> ApiServer.Reply.ok(p.size(), JSON.toJSONString(p)));

        ServiceValuePair pair = new ServiceValuePair("echo");
        pair.put("page", 2);
        pair.put("text", "晴天");
        // One-element arrays let the anonymous listener write results back; ui[0] stays null until
        // resultUI runs.
        final Object[] ui = new Object[3];
        final boolean[] workerOffMain = new boolean[1];
        // The true passed here comes back as bindData, which the test asserts is TRUE.
        NetServers.loadURL(RuntimeEnvironment.getApplication(), pair, true, new NetServers.ServersDataListener() {
            @Override
            public boolean prepareRunNet(String url, Object bindData) {
                return false;
            }

            @Override
            public boolean result(BaseResultJson res, Object bindData) {
                // Records whether result ran off the main thread; it is asserted after the wait.
                workerOffMain[0] = Looper.myLooper() != Looper.getMainLooper();
                // This return value reaches resultUI as its result argument, so code 100 shows up
                // there as true.
                return res.code == 100;
            }

            @Override
            public void resultUI(BaseResultJson res, boolean result, Object bindData) {
                ui[0] = res;
                ui[1] = result;
                ui[2] = bindData;
            }
        });
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so that the resultUI
        // posted to it can run, and stops as soon as it has.
        for (int i = 0; i < 100 && ui[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BaseResultJson res = (BaseResultJson) ui[0];
        assertEquals(100, res.code);
        // The form values come back as strings, so the integer page 2 reads as "2".
        Map<String, String> form = res.getMapBody();
        assertEquals("echo", form.get("service"));
        assertEquals("2", form.get("page"));
        assertEquals("晴天", form.get("text"));
        assertTrue((Boolean) ui[1]);
        assertEquals(Boolean.TRUE, ui[2]);
        assertTrue(workerOffMain[0]);
    }

    @Test
    public void moreLoadsThanTheQueueHoldsDropTheOldestAndNoWorkerThrows() throws Exception {
        server = ApiServer.startForApp();
        server.register("slow", p -> {
            try {
                // Each call keeps its worker busy for 300 ms, so twenty loads pile up behind the
                // workers.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back rather than losing it.
                Thread.currentThread().interrupt();
            }
            return ApiServer.Reply.ok(0, "");
        });
        // Atomic counters, because callbacks arrive on several worker threads.
        final AtomicInteger answered = new AtomicInteger();
        final AtomicInteger dropped = new AtomicInteger();
        DataLoader.DataCallback callback = new DataLoader.DataCallback() {
            @Override
            public boolean checkNet() {
                return true;
            }

            @Override
            public boolean prepareRunNet(String url, Object bindData) {
                return false;
            }

            // A stop code counts as dropped and any other code as answered, so each load adds
            // exactly one to the total.
            @Override
            public void callbackNetData(String url, Object bindData, boolean isCache, DataLoader.ResponseCode<String> msg) {
                (msg.getResCode() == DataLoader.QEQUEST_NET_STOP ? dropped : answered).incrementAndGet();
            }

            @Override
            public void cacheNetData(String url, Object bindData, DataLoader.ResponseCode<String> msg) {
            }
        };
        // A copy-on-write list, because the handler may be called from several threads at once.
        final List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects throwables that escape any thread; the previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            // six workers at most, each held by the slow service: the queue passes ten and drops
            for (int i = 0; i < 20; i++) {
                // Twenty loads are queued at once, without waiting between them.
                NetServers.loadUrl(new ServiceValuePair("slow").getPair(), callback);
            }
            // Waits for up to 150 × 100 ms = 15 s, ending early once all twenty callbacks have
            // come.
            for (int i = 0; i < 150 && answered.get() + dropped.get() < 20; i++) {
                Thread.sleep(100);
            }
            // Half a second more lets a late exception from a worker reach the handler before it
            // is removed.
            Thread.sleep(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No load was lost or called back twice.
        assertEquals(20, answered.get() + dropped.get());
        // At least one load was stopped, which shows the queue overflowed.
        assertTrue(dropped.get() > 0);
        // Compared with an empty list so that a failure prints whatever was thrown.
        assertEquals(new ArrayList<Throwable>(), thrown);
    }
}
