/*
 * Stand-in for the app's room services on its JSON API (ApiServer), answered from RoomData:
 *
 *   bindKtvRoom{qrcode, op}        -> RoomInfo; qrcode is the QR code's text or the room's number.
 *                                     op YES enters the room, NO leaves it (the caller, when the
 *                                     uid and utoken sent name a session). No such room: 105.
 *   nowSong{ktvCode, roomCode}     -> {total, rank, username, singer, songName, uid, time, avatar};
 *                                     nobody singing: 106. No such room: 105.
 *   nowRoomUser{ktvCode, roomCode} -> the users in the room, the most popular first; sex as the
 *                                     app reads it, 0 a woman, 1 a man (as ProfileServices answers).
 *   footMark{uid, page}            -> [FootMarkInfo], the newest first.
 *   GET /api/nowSongCheck?ktvCode&roomCode&time -> "1" when the song sung now began at another
 *                                     time (or the room is gone), else "0".
 * bindKtvRoom, nowSong and nowRoomUser take the other version's signed form too (Signed).
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomServices {

    /** Entering the room failed: the app shows ComeIntoRoomFailActivity. */
    public static final int ROOM_FAIL = 105;
    /** Nobody sings in the room now. */
    public static final int NO_SONG = 106;

    public static void register(ApiServer server, RoomData data) {
        server.register("bindKtvRoom", Signed.wrap(p -> bindKtvRoom(data, p)));
        server.register("nowSong", Signed.wrap(p -> nowSong(data, p)));
        server.register("nowRoomUser", Signed.wrap(p -> nowRoomUser(data, p)));
        server.register("footMark", p -> footMark(data, p));
        server.handle("/api/nowSongCheck", ex -> nowSongCheck(data, ex));
    }

    static ApiServer.Reply bindKtvRoom(RoomData data, Map<String, String> p) {
        synchronized (data) {
            RoomData.Room r = data.byCode(String.valueOf(p.get("qrcode")).trim());
            if (r == null) {
                return ApiServer.Reply.error(ROOM_FAIL, "no room has this code");
            }
            UserData.User caller = KFriendServices.requester(data.users, p);
            if ("YES".equals(p.get("op"))) {
                if (caller != null) {
                    data.enter(r, caller, System.currentTimeMillis() / 1000L);
                }
            } else if ("NO".equals(p.get("op"))) {
                if (caller != null) {
                    data.leave(r, caller);
                }
            } else {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown op: " + p.get("op"));
            }
            JSONObject body = new JSONObject(true);
            body.put("ktvid", r.venue.id);
            body.put("ktvCode", r.ktvCode);
            body.put("ktvName", r.venue.name);
            body.put("ktvHeaderPic", "");
            body.put("roomNo", r.roomNo);
            body.put("roomName", r.roomName);
            body.put("roomCode", r.roomCode);
            body.put("roomUserCount", r.users.size());
            body.put("qrCode", r.qrcode);
            body.put("roomSubject", r.subject);
            body.put("roomThemeID", r.themeId);
            body.put("groupId", r.groupId);
            return ApiServer.Reply.ok(1, body.toJSONString());
        }
    }

    static ApiServer.Reply nowSong(RoomData data, Map<String, String> p) {
        synchronized (data) {
            RoomData.Room r = data.room(p.get("ktvCode"), p.get("roomCode"));
            if (r == null) {
                return ApiServer.Reply.error(ROOM_FAIL, "no such room");
            }
            if (r.queue.isEmpty()) {
                return ApiServer.Reply.error(NO_SONG, "nobody sings");
            }
            RoomData.Turn t = r.queue.get(0);
            JSONObject body = new JSONObject(true);
            body.put("total", String.valueOf(r.queue.size()));
            body.put("rank", "1");
            body.put("username", t.user.username);
            body.put("singer", t.singer);
            body.put("songName", t.songName);
            body.put("uid", t.user.uid);
            body.put("time", String.valueOf(r.songTime));
            body.put("avatar", t.user.avatar);
            return ApiServer.Reply.ok(1, body.toJSONString());
        }
    }

    static ApiServer.Reply nowRoomUser(RoomData data, Map<String, String> p) {
        synchronized (data) {
            RoomData.Room r = data.room(p.get("ktvCode"), p.get("roomCode"));
            if (r == null) {
                return ApiServer.Reply.error(ROOM_FAIL, "no such room");
            }
            List<UserData.User> list = new ArrayList<>(r.users);
            list.sort((a, b) -> data.popularity(b) - data.popularity(a));
            JSONArray rows = new JSONArray();
            for (UserData.User u : list) {
                JSONObject row = new JSONObject(true);
                row.put("uid", u.uid);
                row.put("username", u.username);
                row.put("sex", u.sex == 2 ? 0 : 1);
                row.put("avatar", u.avatar);
                if (u.birthday > 0) {
                    row.put("birthday", u.birthday);
                }
                row.put("popularity", data.popularity(u));
                row.put("strength", data.strength(u));
                row.put("sign", u.sign);
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    static ApiServer.Reply footMark(RoomData data, Map<String, String> p) {
        synchronized (data) {
            UserData.User u = user(data, p.get("uid"));
            if (u == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such user");
            }
            JSONArray rows = new JSONArray();
            for (RoomData.FootMark f : KtvServices.page(data.footMarksOf(u.uid), p)) {
                JSONObject row = new JSONObject(true);
                row.put("ktvName", f.venue.name);
                row.put("date", f.date);
                row.put("song", String.valueOf(f.songs));
                row.put("strength", String.valueOf(f.strength));
                row.put("popularity", String.valueOf(f.popularity));
                row.put("pic", "");
                row.put("sendGift", String.valueOf(f.sendGift));
                row.put("receiveGift", String.valueOf(f.receiveGift));
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    /** The page the app polls every 10 s: "1" when the song changed since the time it knows. */
    static void nowSongCheck(RoomData data, HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String field : query == null ? new String[0] : query.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                q.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        boolean changed;
        synchronized (data) {
            RoomData.Room r = data.room(q.get("ktvCode"), q.get("roomCode"));
            changed = r == null || !String.valueOf(r.songTime).equals(q.get("time"));
        }
        ApiServer.send(ex, "text/plain; charset=utf-8", changed ? "1" : "0");
    }

    private static UserData.User user(RoomData data, String uid) {
        try {
            return data.users.byUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
