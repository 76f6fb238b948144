/*
 * Stand-in for the app's JSON API: the other version's room hub, answered from RoomData's rooms with
 * data of its own for each room (the room's games).
 *   gamelist         {ktvCode, roomCode} -> the room's games [{id, name, photo, gameState, gameingNum, gameHelp}]
 *   liveVideoUrl     {ktvCode, roomCode, liveId} -> {isPrivate, videoStreamUrls}: the room's stream on this server;
 *                    a room's live video is private until it is set public
 *   setRoomPublic    {ktvCode, roomCode, isPrivate 1/0} -> {isPrivate}: the room's live video becomes private or public
 *   getRoomInvitekey {ktvCode, roomCode} -> {invitekey, inviteInfo, inviteUrl, inviteImage, shareInviteDesc, IsPrivate}:
 *                    the room's key, the same for every caller
 *   GET /live/<ktvCode>/<roomCode>.flv -> the room's stream: an FLV header and some seconds of tags; 404 for
 *                    an unknown room
 * An unknown room: 101. setRoomPublic and getRoomInvitekey need the caller (uid and utoken of a login): else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomHubServices {

    public static final int UNKNOWN_ROOM = 101;
    public static final int NO_SESSION = 102;

    /** A game that can be played in a room. */
    public static class Game {
        public final int id;
        public final String name;
        public final String help;
        public String state;
        public int playing;

        Game(int id, String name, String help, String state, int playing) {
            this.id = id;
            this.name = name;
            this.help = help;
            this.state = state;
            this.playing = playing;
        }
    }

    private final ApiServer api;
    private final RoomData rooms;
    private final UserData users;
    /** Rooms whose live video is private, by "ktvCode/roomCode" (at first all); the others are public. */
    public final java.util.Set<String> privateRooms = new java.util.HashSet<>();
    /** Each room's games, by "ktvCode/roomCode". */
    public final Map<String, List<Game>> games = new HashMap<>();

    private RoomHubServices(ApiServer api, RoomData rooms) {
        this.api = api;
        this.rooms = rooms;
        this.users = rooms.users;
        for (RoomData.Room r : rooms.rooms) {
            List<Game> list = new ArrayList<>();
            list.add(new Game(1, "猜歌名", "听前奏猜出歌名", "进行中", r.users.size()));
            list.add(new Game(2, "猜分数", "猜下一首歌的得分", "未开始", 0));
            games.put(key(r), list);
            privateRooms.add(key(r));
        }
    }

    public static RoomHubServices register(ApiServer api, RoomData rooms) {
        RoomHubServices s = new RoomHubServices(api, rooms);
        api.register("gamelist", Signed.wrap(s::gameList));
        api.register("liveVideoUrl", Signed.wrap(s::liveVideoUrl));
        api.register("setRoomPublic", Signed.wrap(s::setRoomPublic));
        api.register("getRoomInvitekey", Signed.wrap(s::inviteKey));
        api.handle("/live/", s::stream);
        return s;
    }

    private static String key(RoomData.Room r) {
        return r.ktvCode + "/" + r.roomCode;
    }

    ApiServer.Reply gameList(Map<String, String> p) {
        RoomData.Room r = rooms.room(String.valueOf(p.get("ktvCode")), String.valueOf(p.get("roomCode")));
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
        }
        JSONArray list = new JSONArray();
        synchronized (games) {
            for (Game g : games.get(key(r))) {
                JSONObject o = new JSONObject(true);
                o.put("id", g.id);
                o.put("name", g.name);
                o.put("photo", "");
                o.put("gameState", g.state);
                o.put("gameingNum", g.playing);
                o.put("gameHelp", g.help);
                list.add(o);
            }
        }
        return ApiServer.Reply.ok(list.size(), list.toJSONString());
    }

    private RoomData.Room room(Map<String, String> p) {
        return rooms.room(String.valueOf(p.get("ktvCode")), String.valueOf(p.get("roomCode")));
    }

    private int privacy(RoomData.Room r) {
        synchronized (privateRooms) {
            return privateRooms.contains(key(r)) ? 1 : 0;
        }
    }

    ApiServer.Reply liveVideoUrl(Map<String, String> p) {
        RoomData.Room r = room(p);
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
        }
        JSONObject body = new JSONObject(true);
        body.put("isPrivate", privacy(r));
        JSONArray urls = new JSONArray();
        urls.add(api.address() + "/live/" + r.ktvCode + "/" + r.roomCode + ".flv");
        body.put("videoStreamUrls", urls);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    ApiServer.Reply setRoomPublic(Map<String, String> p) {
        RoomData.Room r = room(p);
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
        }
        if (KFriendServices.requester(users, p) == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        synchronized (privateRooms) {
            if ("1".equals(p.get("isPrivate"))) {
                privateRooms.add(key(r));
            } else {
                privateRooms.remove(key(r));
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("isPrivate", privacy(r));
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    ApiServer.Reply inviteKey(Map<String, String> p) {
        RoomData.Room r = room(p);
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
        }
        if (KFriendServices.requester(users, p) == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        String key = Integer.toString(Math.abs((r.ktvCode + r.roomCode).hashCode()) % 1000000 + 1000000).substring(1);
        JSONObject body = new JSONObject(true);
        body.put("invitekey", key);
        body.put("inviteInfo", "来" + r.venue.name + r.roomName + "看我们唱歌，邀请码 " + key);
        body.put("inviteUrl", api.address() + "/invite/" + key);
        body.put("inviteImage", "");
        body.put("shareInviteDesc", "邀请码 " + key);
        body.put("IsPrivate", privacy(r));
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    /** The room's stream: an FLV file header, then video tags of a few hundred bytes each. */
    void stream(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String[] parts = path.substring("/live/".length()).replace(".flv", "").split("/");
        RoomData.Room r = parts.length == 2 ? rooms.room(parts[0], parts[1]) : null;
        if (r == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        byte[] data = new byte[9 + 4 + 40 * (11 + 256 + 4)];
        byte[] header = {'F', 'L', 'V', 1, 1, 0, 0, 0, 9};
        System.arraycopy(header, 0, data, 0, header.length);
        int at = 13;
        for (int tag = 0; tag < 40; tag++) {
            data[at] = 9;
            data[at + 2] = 1;
            at += 11 + 256 + 4;
        }
        x.getResponseHeaders().set("Content-Type", "video/x-flv");
        x.sendResponseHeaders(200, data.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(data);
        }
    }
}
