/*
 * Stand-in for the app's JSON API: the room settings of the other version, on RoomData's rooms
 * (each room's subject and theme) and the users' K-coin balances (UserData.User.kCoin).
 *   roomThemeList   {ktvCode, roomCode} -> the themes [{roomThemeID, roomThemeName, roomThemeImage, kCoin,
 *                   roomThemeSubject, selected (the room's own)}]
 *   roomSubject     {ktvCode, roomCode, subject} -> the room's subject becomes the text sent; the room's group
 *                   hears the command changeSubject {roomSubject}
 *   changeRoomTheme {ktvCode, roomCode, roomThemeID} -> the theme's price leaves the caller's balance and the
 *                   room takes the theme (its group hears changeTheme with the theme); answers the theme.
 *                   A balance that can't pay: 104, nothing changes.
 * An unknown room: 101; no caller (uid and utoken of a login): 102; an unknown theme: 103.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomSettingServices {

    public static final int UNKNOWN_ROOM = 101;
    public static final int NO_SESSION = 102;
    public static final int UNKNOWN_THEME = 103;
    public static final int NOT_ENOUGH_COINS = 104;

    /** A look a room can take, for K coins. */
    public static class Theme {
        public final int id;
        public final String name;
        public final int kCoin;
        public final String subject;

        Theme(int id, String name, int kCoin, String subject) {
            this.id = id;
            this.name = name;
            this.kCoin = kCoin;
            this.subject = subject;
        }
    }

    private final RoomData rooms;
    private final RoomChatServices chat;
    public final List<Theme> themes = new ArrayList<>();

    private RoomSettingServices(RoomData rooms, RoomChatServices chat) {
        this.rooms = rooms;
        this.chat = chat;
        themes.add(new Theme(RoomData.DEFAULT_THEME, "经典", 0, "包房原来的样子"));
        themes.add(new Theme(2, "星空", 20, "满天星光"));
        themes.add(new Theme(3, "海洋", 60, "蓝色的海底世界"));
        themes.add(new Theme(4, "宫殿", 300, "金色大厅"));
    }

    public static void register(ApiServer api, RoomData rooms, RoomChatServices chat) {
        RoomSettingServices s = new RoomSettingServices(rooms, chat);
        api.register("roomThemeList", Signed.wrap(s::themeList));
        api.register("roomSubject", Signed.wrap(s::subject));
        api.register("changeRoomTheme", Signed.wrap(s::changeTheme));
    }

    private JSONObject row(Theme t, RoomData.Room r) {
        JSONObject o = new JSONObject(true);
        o.put("roomThemeID", t.id);
        o.put("roomThemeName", t.name);
        o.put("roomThemeImage", "");
        o.put("kCoin", t.kCoin);
        o.put("roomThemeSubject", t.subject);
        o.put("selected", r.themeId == t.id);
        return o;
    }

    private Theme theme(String id) {
        for (Theme t : themes) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    ApiServer.Reply themeList(Map<String, String> p) {
        synchronized (rooms) {
            RoomData.Room r = rooms.room(p.get("ktvCode"), p.get("roomCode"));
            if (r == null) {
                return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
            }
            JSONArray list = new JSONArray();
            for (Theme t : themes) {
                list.add(row(t, r));
            }
            return ApiServer.Reply.ok(list.size(), list.toJSONString());
        }
    }

    ApiServer.Reply subject(Map<String, String> p) {
        synchronized (rooms) {
            RoomData.Room r = rooms.room(p.get("ktvCode"), p.get("roomCode"));
            if (r == null) {
                return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
            }
            if (KFriendServices.requester(rooms.users, p) == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            r.subject = String.valueOf(p.get("subject"));
            JSONObject extra = new JSONObject(true);
            extra.put("roomSubject", r.subject);
            chat.command(r, "changeSubject", extra);
            return ApiServer.Reply.ok(1, "{}");
        }
    }

    ApiServer.Reply changeTheme(Map<String, String> p) {
        synchronized (rooms) {
            RoomData.Room r = rooms.room(p.get("ktvCode"), p.get("roomCode"));
            if (r == null) {
                return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
            }
            UserData.User caller = KFriendServices.requester(rooms.users, p);
            if (caller == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            Theme t = theme(p.get("roomThemeID"));
            if (t == null) {
                return ApiServer.Reply.error(UNKNOWN_THEME, "no such theme");
            }
            if (r.themeId != t.id) {
                if (caller.kCoin < t.kCoin) {
                    return ApiServer.Reply.error(NOT_ENOUGH_COINS, "K币不足，请先充值");
                }
                caller.kCoin -= t.kCoin;
                r.themeId = t.id;
                chat.command(r, "changeTheme", row(t, r));
            }
            return ApiServer.Reply.ok(1, row(t, r).toJSONString());
        }
    }
}
