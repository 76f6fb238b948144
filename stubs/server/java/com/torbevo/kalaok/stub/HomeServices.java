/*
 * Stand-in for the app's JSON API: the services of the other version's home screen
 * (com.iflytek.ui.HomeFragmentActivity) and its menu rows, in that version's signed form
 * (Signed): nearby KTVs and discounts (the same answers as KtvServices), the talent list, and
 * the caller's red packs.
 *   redPackList  {type 0 not used / 1 used / 2 expired} -> the caller's red packs of that type,
 *                soonest ending first
 *   cleanRedPack {type 1 or 2} -> removes the caller's used or expired red packs
 *   diyTalentUser {page} -> users, the most followed first, 10 a page
 *   searchuser   {username, page} -> users whose nickname holds the text, with how the caller
 *                and each are related (BOTH, FOLLOW, FANS, NONE), 10 a page
 * The red pack services need the caller: the request header's uid and utoken (a login's); else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeServices {

    public static final int NO_SESSION = 102;

    private final UserData users;
    private final HomeData data;

    private HomeServices(UserData users, HomeData data) {
        this.users = users;
        this.data = data;
    }

    public static void register(ApiServer api, KtvData ktv, UserData users) {
        HomeServices s = new HomeServices(users, new HomeData(ktv, users));
        api.register("nearbyKtv", Signed.wrap(p -> KtvServices.nearbyKtv(ktv, p)));
        api.register("nearbyDiscount", Signed.wrap(p -> KtvServices.nearbyDiscount(api, ktv, p)));
        api.register("redPackList", Signed.wrap(s::redPackList));
        api.register("cleanRedPack", Signed.wrap(s::cleanRedPack));
        api.register("diyTalentUser", Signed.wrap(s::talents));
        api.register("searchuser", Signed.wrap(s::searchUser));
    }

    ApiServer.Reply redPackList(Map<String, String> p) {
        UserData.User u = caller(p);
        if (u == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        int type = Integer.parseInt(p.get("type"));
        long now = System.currentTimeMillis() / 1000;
        List<HomeData.RedPack> mine = new ArrayList<>();
        synchronized (data) {
            for (HomeData.RedPack r : data.redPacks) {
                if (r.uid == u.uid && r.type(now) == type) {
                    mine.add(r);
                }
            }
        }
        mine.sort(Comparator.comparingLong((HomeData.RedPack r) -> r.endTime));
        JSONArray rows = new JSONArray();
        for (HomeData.RedPack r : mine) {
            JSONObject row = new JSONObject(true);
            row.put("id", r.id);
            row.put("title", r.title);
            row.put("ktvName", r.venue.name);
            row.put("kCoin", r.kCoin);
            row.put("endTime", r.endTime);
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply cleanRedPack(Map<String, String> p) {
        UserData.User u = caller(p);
        if (u == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        int type = Integer.parseInt(p.get("type"));
        if (type != 1 && type != 2) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "only used or expired red packs can be cleaned");
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (data) {
            data.redPacks.removeIf(r -> r.uid == u.uid && r.type(now) == type);
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    ApiServer.Reply talents(Map<String, String> p) {
        List<UserData.User> list = new ArrayList<>(users.users);
        list.sort(Comparator.comparingInt((UserData.User u) -> -fans(u)).thenComparingInt(u -> u.uid));
        JSONArray rows = new JSONArray();
        for (UserData.User u : KtvServices.page(list, p)) {
            JSONObject row = new JSONObject(true);
            row.put("uid", u.uid);
            row.put("username", u.username);
            row.put("avatar", u.avatar);
            row.put("sex", u.sex);
            row.put("sign", u.sign);
            row.put("fans", fans(u));
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply searchUser(Map<String, String> p) {
        String text = p.get("username") == null ? "" : p.get("username").trim().toLowerCase();
        if (text.isEmpty()) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no nickname to search for");
        }
        UserData.User me = caller(p);
        List<UserData.User> found = new ArrayList<>();
        for (UserData.User u : users.users) {
            if (u.username.toLowerCase().contains(text)) {
                found.add(u);
            }
        }
        JSONArray rows = new JSONArray();
        for (UserData.User u : KtvServices.page(found, p)) {
            JSONObject row = new JSONObject(true);
            row.put("uid", u.uid);
            row.put("username", u.username);
            row.put("avatar", u.avatar);
            // the app shows 0 as a woman
            row.put("sex", u.sex == 2 ? 0 : 1);
            row.put("birthday", u.birthday);
            row.put("sign", u.sign);
            row.put("type", relation(me, u));
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    /** How the caller and u are related. */
    private static String relation(UserData.User me, UserData.User u) {
        if (me == null || me == u) {
            return "NONE";
        }
        boolean mine = me.follows.contains(u.uid);
        boolean theirs = u.follows.contains(me.uid);
        return mine && theirs ? "BOTH" : mine ? "FOLLOW" : theirs ? "FANS" : "NONE";
    }

    private int fans(UserData.User u) {
        int n = 0;
        for (UserData.User other : users.users) {
            if (other.follows.contains(u.uid)) {
                n++;
            }
        }
        return n;
    }

    /** The account whose session the header's uid and utoken name, or null. */
    private UserData.User caller(Map<String, String> p) {
        try {
            UserData.User u = users.byUid(Integer.parseInt(p.get("uid")));
            return u != null && u.utoken != null && u.utoken.equals(p.get("utoken")) ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
