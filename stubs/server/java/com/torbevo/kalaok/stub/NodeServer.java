/*
 * Stand-in for the node server of the online KTV rooms (the app's kalaok.node setting points at
 * it). One JSON object a line each way: requests {"name","args":[{"seq","d"}]}, events as batches
 * {"name":"batch","args":[{"seq","d":[{"nm","msg":{"rt":{"cd"},"rid","d"}}]}]}. It keeps one room a
 * venue (its KTV code): who is in it, its songs and messages. A gift (useProp) costs its price
 * (PROP_PRICES) in the sender's K coins and is told to the whole room (giftSent); an unknown gift,
 * a balance that can't pay and a second gift within 5 seconds answer their error codes. The
 * queued songs are sung in turn (startSing, endSing with the turn's score -> singEnded).
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NodeServer {
    static final String OK = "000000";
    static final String ROOM_NOT_EXIST = "100001";
    static final String ERROR = "999999";
    static final String PROP_NOT_EXIST = "500001";
    static final String PROP_NOT_PAID = "500002";
    static final String PROP_TOO_SOON = "500003";
    /** The rooms' gifts (props) and their prices in K coins, taken from the sender's balance. */
    static final Map<String, Integer> PROP_PRICES = new LinkedHashMap<>();
    static {
        PROP_PRICES.put("applause", 1);
        PROP_PRICES.put("lollipop", 2);
        PROP_PRICES.put("balloons", 5);
        PROP_PRICES.put("flowers", 10);
        PROP_PRICES.put("kiss", 20);
        PROP_PRICES.put("fireworks", 50);
    }

    public static class Room {
        public final String no;
        public final Map<String, Session> users = new LinkedHashMap<>();
        public final List<JSONObject> songs = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
        /** The song whose turn it is (its owner's, then its challenger's), null when none. */
        JSONObject current;
        /** Who sings now (uid, from startSing to endSing), and the gifts sent to them meanwhile. */
        String singer;
        int gifts;

        Room(String no) {
            this.no = no;
        }
    }

    private final ServerSocket server;
    private final UserData users;
    /** The songs that addSong names (set by OnlineSongServices.register). */
    SongData songs;
    /** The songs each user ordered in the rooms (by uid), the latest first. */
    public final Map<String, List<JSONObject>> ordered = new LinkedHashMap<>();
    private int songItemSeq;
    public final Map<String, Room> rooms = new LinkedHashMap<>();

    public NodeServer(KtvData ktv, UserData users) throws IOException {
        this.users = users;
        for (KtvData.Venue v : ktv.venues) {
            rooms.put(v.ktvCode, new Room(v.ktvCode));
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "stub-node");
        accept.setDaemon(true);
        accept.start();
    }

    public static NodeServer startForApp(KtvData ktv, UserData users) {
        try {
            NodeServer node = new NodeServer(ktv, users);
            System.setProperty("kalaok.node", "127.0.0.1:" + node.server.getLocalPort());
            return node;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        try {
            while (true) {
                Session s = new Session(server.accept());
                Thread t = new Thread(s, "stub-node-session");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
        }
    }

    public class Session implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        JSONObject client;
        String uid;
        Room room;
        long lastPropAt;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    JSONObject request = JSON.parseObject(line);
                    JSONObject arg = request.getJSONArray("args").getJSONObject(0);
                    JSONObject d = arg.getJSONObject("d");
                    synchronized (NodeServer.this) {
                        handle(request.getString("name"), arg.getIntValue("seq"), d == null ? new JSONObject() : d);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                synchronized (NodeServer.this) {
                    leave(0);
                }
            }
        }

        private void handle(String name, int seq, JSONObject d) {
            switch (name) {
            case "connectClient": {
                uid = d.getString("uid");
                UserData.User u = users.byUid(Integer.parseInt(uid));
                JSONObject user = new JSONObject();
                user.put("id", uid);
                user.put("nn", u == null ? uid : u.username);
                user.put("av", u == null ? "" : u.avatar);
                user.put("g", u == null ? 0 : u.sex);
                client = new JSONObject();
                client.put("id", "s" + uid);
                client.put("u", user);
                send(seq, "clientConnected", OK, null, obj("c", client));
                break;
            }
            case "enterRoom": {
                Room r = rooms.get(d.getString("no"));
                if (r == null) {
                    send(seq, "roomEntered", ROOM_NOT_EXIST, null, obj("r", obj("no", d.getString("no"))));
                    break;
                }
                leave(seq);
                room = r;
                JSONArray cs = new JSONArray();
                for (Session other : r.users.values()) {
                    cs.add(other.client);
                }
                r.users.put(uid, this);
                JSONObject entered = obj("r", obj("no", r.no));
                entered.put("rd5", new JSONObject());
                send(seq, "roomEntered", OK, r.no, entered);
                send(seq, "usersSynced", OK, r.no, obj("cs", cs));
                send(seq, "songsSynced", OK, r.no, obj("ss", new JSONArray(new ArrayList<Object>(r.songs))));
                others(seq, "userJoined", obj("c", client));
                break;
            }
            case "leaveRoom":
                leave(seq);
                break;
            case "sendMessage": {
                if (room == null)
                    break;
                JSONObject m = obj("msg", d.getString("msg"));
                m.put("t", d.getIntValue("t"));
                m.put("own", client);
                String at = d.getString("at");
                room.messages.add(d.getString("msg"));
                if (at == null) {
                    all(seq, "messageSent", m);
                } else {
                    Session target = room.users.get(at);
                    if (target == null)
                        break;
                    m.put("at", target.client);
                    send(seq, "messageSent", OK, room.no, m);
                    if (target != this)
                        target.send(seq, "messageSent", OK, room.no, m);
                }
                break;
            }
            case "addSong":
            case "deleteSong":
            case "updateAllow":
            case "challengeSong":
                songRequest(name, seq, d);
                break;
            case "startSing":
            case "endSing":
                sing(name, seq, d);
                break;
            case "useProp": {
                // a gift to the room, or to the user "tar" names: its price comes off the sender's
                // balance; one gift in 5 seconds
                if (room == null)
                    break;
                Integer price = PROP_PRICES.get(d.getString("id"));
                UserData.User sender = users.byUid(Integer.parseInt(uid));
                long now = System.currentTimeMillis();
                JSONObject g = obj("ct", d.getIntValue("ct"));
                g.put("id", d.getString("id"));
                g.put("sdr", sid(this));
                Session target = d.getString("tar") == null ? null : room.users.get(d.getString("tar"));
                g.put("tar", target == null ? new JSONObject() : sid(target));
                if (price == null) {
                    send(seq, "giftSent", PROP_NOT_EXIST, room.no, g);
                } else if (now - lastPropAt < 5000) {
                    send(seq, "giftSent", PROP_TOO_SOON, room.no, g);
                } else if (sender == null || sender.kCoin < price) {
                    send(seq, "giftSent", PROP_NOT_PAID, room.no, g);
                } else {
                    synchronized (users) {
                        sender.kCoin -= price;
                    }
                    lastPropAt = now;
                    if (target != null && target.uid.equals(room.singer)) {
                        room.gifts += d.getIntValue("ct");
                    }
                    all(seq, "giftSent", g);
                }
                break;
            }
            default:
                break;
            }
        }

        /**
         * addSong {i:{id,t,allo}} queues the song in the room as this user's: songAdded to the room;
         * deleteSong {i:itemId} takes the user's own queued song out: songDeleted to the room;
         * updateAllow {i:itemId, allo} lets the owner allow challenges (1) or not (0): songChanged;
         * challengeSong {i:itemId} takes up another's song that allows it: songChallenged.
         */
        private void songRequest(String name, int seq, JSONObject d) {
            if (room == null)
                return;
            if (name.equals("addSong")) {
                JSONObject add = d.getJSONObject("i");
                SongData.Song song = songs.song(add.getString("id"));
                if (song == null) {
                    send(seq, "songAdded", ERROR, room.no, obj("i", null));
                    return;
                }
                JSONObject info = obj("id", song.sid);
                info.put("n", song.name);
                info.put("sn", song.singer.name);
                info.put("t", add.getIntValue("t"));
                JSONObject item = obj("id", String.valueOf(++songItemSeq));
                item.put("allo", add.getIntValue("allo") == 1);
                item.put("s", 0);
                item.put("sr", new JSONObject());
                item.put("info", info);
                item.put("own", client);
                room.songs.add(item);
                ordered.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, item);
                all(seq, "songAdded", obj("i", item));
                nextTurn(seq);
                return;
            }
            String id = d.getString("i");
            for (JSONObject item : room.songs) {
                boolean mine = item.getString("id").equals(id) && item.getJSONObject("own").getString("id").equals(client.getString("id"));
                if (name.equals("updateAllow") && mine) {
                    item.put("allo", d.getIntValue("allo") == 1);
                    all(seq, "songChanged", obj("i", item));
                    return;
                }
                if (name.equals("challengeSong") && item.getString("id").equals(id) && !mine
                        && item.getBooleanValue("allo") && item.get("cha") == null) {
                    item.put("cha", client);
                    item.put("s", 1);
                    JSONObject challenged = obj("id", id);
                    challenged.put("cha", client);
                    all(seq, "songChallenged", challenged);
                    return;
                }
                if (name.equals("deleteSong") && mine) {
                    room.songs.remove(item);
                    JSONArray ids = new JSONArray();
                    ids.add(obj("id", id));
                    all(seq, "songDeleted", obj("i", ids));
                    return;
                }
            }
            send(seq, name.equals("deleteSong") ? "songDeleted" : name.equals("updateAllow") ? "songChanged" : "songChallenged",
                    ERROR, room.no, obj("i", null));
        }

        /**
         * The room's turns: the first queued song is its owner's to prepare (s 2); startSing by
         * the one whose turn it is sings it (4, or 5 for a challenger); endSing {gu, sc} ends the
         * turn with the score sc (0 when given up, gu 1): a challenged song then goes to its
         * challenger (3), else singEnded {t, s: 1 single, 2 owner, 3 challenger} with the results
         * in sr.lr / sr.rr (s the score, ct the gifts sent to the singer since startSing) goes to
         * the room, the song leaves the queue and the next one's turn comes. A turn not given up
         * is kept in SongData's singings (who sang it, the ranks).
         */
        private void sing(String name, int seq, JSONObject d) {
            JSONObject item = room == null ? null : room.current;
            if (item == null)
                return;
            int state = item.getIntValue("s");
            boolean owner = (state == 2 || state == 4) && item.getJSONObject("own").getString("id").equals(client.getString("id"));
            boolean cha = (state == 3 || state == 5) && item.getJSONObject("cha") != null
                    && item.getJSONObject("cha").getString("id").equals(client.getString("id"));
            if (!owner && !cha)
                return;
            if (name.equals("startSing")) {
                item.put("s", owner ? 4 : 5);
                room.singer = uid;
                room.gifts = 0;
                all(seq, "songChanged", obj("i", item));
                return;
            }
            JSONObject result = obj("ct", room.gifts);
            room.singer = null;
            result.put("s", d.getIntValue("gu") == 1 ? 0 : d.getIntValue("sc"));
            item.getJSONObject("sr").put(owner ? "lr" : "rr", result);
            if (d.getIntValue("gu") != 1) {
                synchronized (songs) {
                    songs.singings.add(new SongData.Singing(songs.song(item.getJSONObject("info").getString("id")),
                            Integer.parseInt(uid), System.currentTimeMillis() / 1000L, d.getIntValue("sc")));
                }
            }
            if (owner && item.getJSONObject("cha") != null) {
                item.put("s", 3);
                all(seq, "songChanged", obj("i", item));
                return;
            }
            JSONObject ended = new JSONObject();
            ended.putAll(item);
            ended.put("t", d.getIntValue("gu") == 1 ? 2 : 1);
            ended.put("s", cha ? 3 : item.getJSONObject("cha") == null ? 1 : 2);
            room.songs.remove(item);
            room.current = null;
            all(seq, "singEnded", ended);
            nextTurn(seq);
        }

        /** With no turn going on, the first queued song's owner is asked to sing. */
        private void nextTurn(int seq) {
            if (room.current != null || room.songs.isEmpty())
                return;
            room.current = room.songs.get(0);
            room.current.put("s", 2);
            all(seq, "songChanged", obj("i", room.current));
        }

        private JSONObject sid(Session s) {
            JSONObject o = obj("sid", s.client.getString("id"));
            o.put("uid", s.uid);
            return o;
        }

        /** Takes this user out of its room: roomLeft to it, userLeft to the others. */
        private void leave(int seq) {
            if (room == null)
                return;
            room.users.remove(uid);
            if (!socket.isClosed())
                send(seq, "roomLeft", OK, room.no, obj("r", obj("no", room.no)));
            others(seq, "userLeft", obj("uid", uid));
            room = null;
        }

        private void all(int seq, String event, JSONObject d) {
            for (Session s : room.users.values())
                s.send(seq, event, OK, room.no, d);
        }

        private void others(int seq, String event, JSONObject d) {
            for (Session s : room.users.values()) {
                if (s != this)
                    s.send(seq, event, OK, room.no, d);
            }
        }

        void send(int seq, String event, String code, String roomNo, JSONObject d) {
            JSONObject msg = new JSONObject();
            msg.put("rt", obj("cd", code));
            msg.put("rid", roomNo);
            msg.put("d", d);
            JSONObject item = obj("nm", event);
            item.put("msg", msg);
            JSONArray items = new JSONArray();
            items.add(item);
            JSONObject arg = obj("seq", seq);
            arg.put("d", items);
            JSONArray args = new JSONArray();
            args.add(arg);
            JSONObject frame = obj("name", "batch");
            frame.put("args", args);
            try {
                out.write((frame.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }
}
