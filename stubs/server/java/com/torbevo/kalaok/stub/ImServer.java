/*
 * Stand-in for the chat server that IMService talks to (HOSTS.md 1.6, "legacy IM"): TCP on
 * 127.0.0.1, one JSON object per line ending "\r\n". Requests are {id, event, data}; each is
 * answered with the same id and data.code (100 ok):
 *   login   {uid, utoken}        the token must be the account's (UserData), the session is then that user's;
 *   message {from, to, message}  from must be the session's user; pushed as {event:"message", data:{from,to,message}}
 *                                (a ChatData message gets the sender's sex and distance from "to" in its userInfo)
 *                                to every session of the user "to", or held until that user logs in;
 *   online  {uid}                the heartbeat, ok unless the session is logged in as another user.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImServer {

    public static final int OK = 100;
    public static final int BAD_REQUEST = 101;
    /** Not logged in, or a token that is not the account's. */
    public static final int NOT_LOGGED_IN = 102;
    /** How long an answer takes to come back. */
    static final long ANSWER_DELAY_MS = 100;

    private final UserData users;
    private final ServerSocket server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, List<JSONObject>> held = new HashMap<>();
    /** Ids of pushed messages: small numbers, never one of the clients' millisecond ids. */
    private long pushId;

    private ImServer(UserData users) throws IOException {
        this.users = users;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "stub-im");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts on a free port and points the app at it through the kalaok.im setting. */
    public static ImServer startForApp(UserData users) throws IOException {
        ImServer im = new ImServer(users);
        System.setProperty(com.torbevo.kalaok.utils.Const.IM_PROPERTY, im.address());
        com.torbevo.kalaok.utils.Const.refreshAddresses();
        return im;
    }

    /** "host:port", as the setting takes it. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closing anyway
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Session s = new Session(server.accept());
                sessions.add(s);
                Thread t = new Thread(s, "stub-im-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private class Session implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        /** The logged-in user, null before login. */
        private volatile String uid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isEmpty()) {
                        handle(this, line);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                sessions.remove(this);
                close();
            }
        }

        synchronized void send(JSONObject json) {
            try {
                out.write((json.toJSONString() + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void handle(Session s, String line) {
        JSONObject request;
        try {
            request = JSON.parseObject(line);
        } catch (RuntimeException e) {
            return;
        }
        String event = request.getString("event");
        JSONObject data = request.getJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        int code;
        if ("login".equals(event)) {
            code = login(s, data.getString("uid"), data.getString("utoken"));
        } else if ("message".equals(event)) {
            code = message(s, data.getString("from"), data.getString("to"), data.getString("message"));
        } else if ("online".equals(event)) {
            // the link is alive; a logged-in session may not speak for another user
            code = s.uid == null || s.uid.equals(data.getString("uid")) ? OK : NOT_LOGGED_IN;
        } else {
            code = BAD_REQUEST;
        }
        JSONObject answer = new JSONObject(true);
        answer.put("id", request.getLongValue("id"));
        answer.put("event", event);
        JSONObject result = new JSONObject();
        result.put("code", code);
        answer.put("data", result);
        // An answer takes a network's time to come back, as the client expects: IMService waits
        // for it only once the request has gone out (its reader's pause is not kept on the host).
        try {
            Thread.sleep(ANSWER_DELAY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        s.send(answer);
        if ("login".equals(event) && code == OK) {
            List<JSONObject> waiting;
            synchronized (held) {
                waiting = held.remove(s.uid);
            }
            if (waiting != null) {
                for (JSONObject push : waiting) {
                    s.send(push);
                }
            }
        }
    }

    private int login(Session s, String uid, String utoken) {
        UserData.User user = user(uid);
        if (user == null || user.utoken == null || !user.utoken.equals(utoken)) {
            s.uid = null;
            return NOT_LOGGED_IN;
        }
        s.uid = uid;
        return OK;
    }

    private int message(Session s, String from, String to, String message) {
        if (s.uid == null || !s.uid.equals(from)) {
            return NOT_LOGGED_IN;
        }
        if (user(to) == null || message == null || message.isEmpty()) {
            return BAD_REQUEST;
        }
        JSONObject data = new JSONObject(true);
        data.put("from", from);
        data.put("to", to);
        data.put("message", withSender(message, user(from), user(to)));
        JSONObject push = new JSONObject(true);
        synchronized (held) {
            push.put("id", ++pushId);
        }
        push.put("event", "message");
        push.put("data", data);
        boolean delivered = false;
        for (Session other : sessions) {
            if (to.equals(other.uid)) {
                other.send(push);
                delivered = true;
            }
        }
        if (!delivered) {
            synchronized (held) {
                held.computeIfAbsent(to, k -> new ArrayList<>()).add(push);
            }
        }
        return OK;
    }

    /**
     * A message that is a ChatData goes on with its sender's userInfo as the receiver's session row
     * reads it: the sex in the app's form and the distance from the receiver. Other text goes as it came.
     */
    private static String withSender(String message, UserData.User from, UserData.User to) {
        try {
            JSONObject chat = JSON.parseObject(message);
            JSONObject info = chat.getJSONObject("userInfo");
            if (from == null || info == null) {
                return message;
            }
            info.put("sex", ProfileServices.appSex(from));
            info.put("range", KtvData.range(KFriendServices.distance(to.latitude, to.longitude, from)));
            return chat.toJSONString();
        } catch (RuntimeException e) {
            return message;
        }
    }

    private UserData.User user(String uid) {
        try {
            return uid == null ? null : users.byUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
