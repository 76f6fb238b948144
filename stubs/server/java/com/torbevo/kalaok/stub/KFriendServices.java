/*
 * Stand-in for the app's JSON API: the K-friends services, answered from KFriendData for the
 * asking user. kFriend lists friends, followed users or fans near the asker's position; kFriendRoom
 * gives, page by page, one room where the asker met other users.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class KFriendServices {

    /** Token expired or not logged in, as the app reads it. */
    public static final int NOT_LOGGED_IN = 102;

    public static void register(ApiServer server, KFriendData data) {
        server.register("kFriend", Signed.wrap(p -> kFriend(data, p)));
        server.register("kFriendRoom", Signed.wrap(p -> kFriendRoom(data, p)));
    }

    static ApiServer.Reply kFriend(KFriendData data, Map<String, String> p) {
        UserData.User me = requester(data.users, p);
        if (me == null) {
            return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
        }
        String type = p.get("type");
        if (!"BOTH".equals(type) && !"FROM".equals(type) && !"TO".equals(type)) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown type: " + type);
        }
        double latitude = KtvServices.number(p, "latitude");
        double longitude = KtvServices.number(p, "longitude");
        JSONArray rows = new JSONArray();
        for (UserData.User u : KtvServices.page(data.related(me.uid, type), p)) {
            rows.add(person(data, u, latitude, longitude));
        }
        return KtvServices.pageReply(rows);
    }

    static ApiServer.Reply kFriendRoom(KFriendData data, Map<String, String> p) {
        UserData.User me = requester(data.users, p);
        if (me == null) {
            return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
        }
        double latitude = KtvServices.number(p, "latitude");
        double longitude = KtvServices.number(p, "longitude");
        String page = p.get("page");
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        List<KFriendData.Meeting> meetings = data.meetingsOf(me.uid);
        if (n > meetings.size()) {
            return ApiServer.Reply.error(ApiServer.LAST_PAGE, "no more data");
        }
        KFriendData.Meeting m = meetings.get(n - 1);
        JSONObject body = new JSONObject(true);
        body.put("pic", "");
        body.put("name", m.venue.name);
        body.put("time", m.time);
        JSONArray users = new JSONArray();
        for (int uid : m.uids) {
            if (uid != me.uid) {
                users.add(person(data, data.users.byUid(uid), latitude, longitude));
            }
        }
        body.put("users", users);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    /** A KtvPersosnInfo row; an empty avatar is left out, so the app shows its default head. */
    static JSONObject person(KFriendData data, UserData.User u, double latitude, double longitude) {
        JSONObject row = new JSONObject(true);
        row.put("uid", u.uid);
        row.put("username", u.username);
        row.put("sex", ProfileServices.appSex(u));
        if (u.birthday > 0) {
            row.put("birthday", u.birthday);
        }
        if (!u.avatar.isEmpty()) {
            row.put("avatar", u.avatar);
        }
        row.put("sign", u.sign);
        row.put("popularity", data.fans(u.uid) * 10 + u.photos.size());
        row.put("fans", data.fans(u.uid));
        row.put("follow", u.follows.size());
        row.put("range", KtvData.range(distance(latitude, longitude, u)));
        row.put("gisUpdate", data.gisUpdate);
        return row;
    }

    /**
     * The asking user: the uid and utoken that the request carries must be an account's.
     */
    static UserData.User requester(UserData users, Map<String, String> p) {
        String uid = p.get("uid");
        String utoken = p.get("utoken");
        if (uid == null || utoken == null) {
            return null;
        }
        UserData.User u;
        try {
            u = users.byUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
        return u != null && utoken.equals(u.utoken) ? u : null;
    }

    /** Great-circle distance in metres, as KtvData measures venues. */
    static double distance(double latitude, double longitude, UserData.User u) {
        double dLat = Math.toRadians(u.latitude - latitude);
        double dLon = Math.toRadians(u.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(u.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
