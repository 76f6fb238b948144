/*
 * Stand-in for the app's JSON API: the rooms' group chats of the other version (AppHub), one group for
 * each of RoomData's rooms (its groupId), with a few messages of its guests. The room's commands
 * (a changed subject or theme) are messages of the group too, of subtype "cmd", their extra the command
 * {type, extra}; their sender is the room (uid -100).
 *   groupMsgList {groupId, page, since, before} -> the group's messages, oldest first: with since > 0 every
 *                message after that msgId, with before > 0 the 20 before that msgId (page aside), else
 *                page `page` of 20 counted from the newest. A row is a ChattingData:
 *                {msgId, type 2, subtype, from, groupId, message, extra, msgMode, updataTime (ms), userInfo}
 *   sendGroupMsg {groupId, message, subtype, extra} -> the caller's message joins the group; answers its row.
 *                An empty message: 103.
 *   picShow      {images, ktvCode, roomCode} -> the caller's uploaded picture goes to the room's screen: a message
 *                of subtype "picShow" joins the room's group, its extra {images, smallImages, files, isBigPic 0}
 *   picToPhoto   {url} -> the picture joins the caller's photos (at most 12: else 104), kept with the room
 *                visit it was saved in (RoomData.visitNow); answers {pid}
 * An unknown group: 101; no caller (uid and utoken of a login): 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomChatServices {

    public static final int UNKNOWN_GROUP = 101;
    public static final int NO_SESSION = 102;
    public static final int EMPTY_MESSAGE = 103;
    public static final int TOO_MANY_PHOTOS = 104;
    /** The sender of a room's commands. */
    public static final int ROOM_UID = -100;

    /** A message of a room's group. */
    public static class Msg {
        public final long msgId;
        public final int from;
        public final String message;
        public final String subtype;
        public final String extra;
        public final long time;

        Msg(long msgId, int from, String message, String subtype, String extra, long time) {
            this.msgId = msgId;
            this.from = from;
            this.message = message;
            this.subtype = subtype;
            this.extra = extra;
            this.time = time;
        }
    }

    private final RoomData rooms;
    /** Each group's messages, oldest first, by groupId. */
    public final Map<Integer, List<Msg>> groups = new HashMap<>();
    private long nextId = 1;

    private RoomChatServices(RoomData rooms) {
        this.rooms = rooms;
        long now = System.currentTimeMillis();
        for (RoomData.Room r : rooms.rooms) {
            groups.put(r.groupId, new ArrayList<Msg>());
        }
        RoomData.Room r101 = rooms.rooms.get(0);
        add(r101, 1003, "今晚唱到几点？", null, null, now - 10 * 60000L);
        add(r101, 1002, "唱到十二点，下一首是我的", null, null, now - 9 * 60000L);
        add(rooms.rooms.get(1), 1004, "一个人也要唱", null, null, now - 5 * 60000L);
    }

    public static RoomChatServices register(ApiServer api, RoomData rooms) {
        RoomChatServices s = new RoomChatServices(rooms);
        api.register("groupMsgList", Signed.wrap(s::list));
        api.register("sendGroupMsg", Signed.wrap(s::send));
        api.register("picShow", Signed.wrap(s::picShow));
        api.register("picToPhoto", Signed.wrap(s::picToPhoto));
        return s;
    }

    private Msg add(RoomData.Room r, int from, String message, String subtype, String extra, long time) {
        synchronized (groups) {
            Msg m = new Msg(nextId++, from, message, subtype, extra, time);
            groups.get(r.groupId).add(m);
            return m;
        }
    }

    /** The room tells its guests that a setting changed: a command message of its group. */
    public void command(RoomData.Room r, String type, JSONObject extra) {
        JSONObject cmd = new JSONObject(true);
        cmd.put("type", type);
        cmd.put("extra", extra.toJSONString());
        add(r, ROOM_UID, "", "cmd", cmd.toJSONString(), System.currentTimeMillis());
    }

    private JSONObject row(int groupId, Msg m) {
        JSONObject o = new JSONObject(true);
        o.put("msgId", m.msgId);
        o.put("type", 2);
        o.put("subtype", m.subtype);
        o.put("from", String.valueOf(m.from));
        o.put("groupId", String.valueOf(groupId));
        o.put("message", m.message);
        o.put("extra", m.extra);
        o.put("msgMode", 1);
        o.put("updataTime", m.time);
        JSONObject user = new JSONObject(true);
        UserData.User u = rooms.users.byUid(m.from);
        user.put("uid", m.from);
        user.put("username", u == null ? "" : u.username);
        user.put("avatar", u == null ? "" : u.avatar);
        o.put("userInfo", user);
        return o;
    }

    private RoomData.Room room(Map<String, String> p) {
        String id = String.valueOf(p.get("groupId"));
        for (RoomData.Room r : rooms.rooms) {
            if (String.valueOf(r.groupId).equals(id)) {
                return r;
            }
        }
        return null;
    }

    ApiServer.Reply list(Map<String, String> p) {
        RoomData.Room r = room(p);
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_GROUP, "no such group");
        }
        long since = p.get("since") == null ? 0 : Long.parseLong(p.get("since"));
        int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
        long before = p.get("before") == null ? 0 : Long.parseLong(p.get("before"));
        JSONArray rows = new JSONArray();
        synchronized (groups) {
            List<Msg> all = groups.get(r.groupId);
            int from = 0;
            int to = all.size();
            if (since <= 0) {
                to = before > 0 ? all.size() : Math.max(0, all.size() - (page - 1) * 20);
                while (before > 0 && to > 0 && all.get(to - 1).msgId >= before) {
                    to--;
                }
                from = Math.max(0, to - 20);
            }
            for (Msg m : all.subList(from, to)) {
                if (m.msgId > since) {
                    rows.add(row(r.groupId, m));
                }
            }
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    ApiServer.Reply send(Map<String, String> p) {
        RoomData.Room r = room(p);
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_GROUP, "no such group");
        }
        UserData.User caller = KFriendServices.requester(rooms.users, p);
        if (caller == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        String message = p.get("message") == null ? "" : p.get("message");
        String extra = p.get("extra") == null || p.get("extra").isEmpty() ? null : p.get("extra");
        if (message.trim().isEmpty() && extra == null) {
            return ApiServer.Reply.error(EMPTY_MESSAGE, "empty message");
        }
        String subtype = p.get("subtype") == null || p.get("subtype").isEmpty() ? null : p.get("subtype");
        Msg m = add(r, caller.uid, message, subtype, extra, System.currentTimeMillis());
        return ApiServer.Reply.ok(1, row(r.groupId, m).toJSONString());
    }

    ApiServer.Reply picShow(Map<String, String> p) {
        RoomData.Room r = rooms.room(String.valueOf(p.get("ktvCode")), String.valueOf(p.get("roomCode")));
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_GROUP, "no such room");
        }
        UserData.User caller = KFriendServices.requester(rooms.users, p);
        if (caller == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        JSONArray images = p.get("images") == null ? new JSONArray() : JSONArray.parseArray(p.get("images"));
        if (images.isEmpty()) {
            return ApiServer.Reply.error(EMPTY_MESSAGE, "no picture");
        }
        JSONObject pic = new JSONObject(true);
        pic.put("images", images);
        pic.put("smallImages", images);
        pic.put("files", images);
        pic.put("isBigPic", 0);
        Msg m = add(r, caller.uid, "", "picShow", pic.toJSONString(), System.currentTimeMillis());
        return ApiServer.Reply.ok(1, row(r.groupId, m).toJSONString());
    }

    ApiServer.Reply picToPhoto(Map<String, String> p) {
        UserData.User caller = KFriendServices.requester(rooms.users, p);
        if (caller == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        synchronized (rooms.users) {
            if (caller.photos.size() >= 12) {
                return ApiServer.Reply.error(TOO_MANY_PHOTOS, "too many photos");
            }
            int pid = 1;
            for (UserData.Photo photo : caller.photos) {
                pid = Math.max(pid, photo.pid + 1);
            }
            UserData.Photo photo = new UserData.Photo(pid, p.get("url"), p.get("url"));
            photo.visit = rooms.visitNow(caller);
            caller.photos.add(photo);
            JSONObject o = new JSONObject(true);
            o.put("pid", pid);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }
}
