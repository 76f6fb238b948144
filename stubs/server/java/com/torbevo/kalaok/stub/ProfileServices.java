/*
 * Stand-in for the app's JSON API: people and profiles (nearby people, the city ranking, a user's
 * profile and photos, follows, privacy settings, the blacklist) and a venue's detail, answered
 * from UserData and KtvData. The caller is the account whose utoken the request carries
 * (NetServers adds uid and utoken; a request that names a uid itself, such as userDetail, keeps
 * that uid as its subject). Both the plain form and the other version's signed form (Signed) are
 * answered.
 *
 *   nearbyUser{longitude, latitude, sex "0" woman | "1" man, page} -> [KtvPersosnInfo], nearest first
 *   topUser{sort popularity|strength|new, longitude, latitude, page} -> [KtvPersosnInfo]
 *   userDetail{uid, from?, longitude, latitude} -> UserInfo with photos; type is how "from" (else
 *       the caller) and uid are related: BOTH, FOLLOW (from follows uid), FANS, NONE
 *   follow{from, to, op YES|NO}; photoList{uid[, roomOpenLogId]} -> [PhotoInfo] (with roomOpenLogId,
 *       those saved in that visit); photoDel{pid}; photoOrder{pids}
 *   getUserSetting -> {msgRcvOpt, groupJoinOpt}; saveUserSetting{msgRcvOpt | groupJoinOpt}
 *   blackList{page} -> [BlackListInfo]; addBlackList{bid}; delBlackList{bid} (the app's code does
 *       not name the blacklist services; these plain names fit BlackListInfo and reportUser{bid})
 *   ktvDetail{id, longitude, latitude} -> KtvDetailInfo (its service name is not in the app either)
 *   GET /picture/<name>.png: a plain picture, its colour from the name (seeded photos, venue pictures)
 *
 * Sex: the app reads 0 as a woman and 1 as a man (NearbyPersonActivity, UserEditInfoActivity);
 * UserData keeps 1 man, 2 woman, 3 secret, so a woman is answered as 0 and a secret one is in
 * neither nearby tab.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Answers each service with a handler that takes the request's parameters and returns an
 * ApiServer.Reply; register binds them through Signed.wrap and adds the /picture/ handler. Every
 * handler except ktvDetail locks on users, so changes to follows, blacklists, photos and settings
 * do not interleave with the lists built from them. The caller is whichever user has a utoken
 * equal to the request's. person builds the row that the nearby, top and detail answers share:
 * fans come from a scan of every user's follows, and popularity is ten per fan plus one per photo.
 * The nearby, top and blacklist lists are paged through KtvServices.page and pageReply.
 * picture(name) turns a name into a URL under the server's address, and the /picture/ handler
 * draws that URL as a 150-pixel PNG whose hue comes from the name's hash, so a given name gives
 * the same colours on every request.
 */
public class ProfileServices {

    /** No session for the utoken sent, as the app reads it. */
    public static final int NOT_LOGGED_IN = 102;

    private final ApiServer server;
    private final UserData users;
    private final KtvData ktv;
    /** Seeded photo ids start here, away from the upload's. */
    private final AtomicInteger pids = new AtomicInteger(5001);
    /** Singing strength, which the stand-in has no songs to measure, by uid. */
    private final Map<Integer, Integer> strength = new HashMap<>();
    /** When the users' positions were last updated, in seconds. */
    private final long gisUpdate = System.currentTimeMillis() / 1000L - 600;

    private ProfileServices(ApiServer server, UserData users, KtvData ktv) {
        this.server = server;
        this.users = users;
        this.ktv = ktv;
        strength.put(1001, 86);
        strength.put(1002, 92);
        strength.put(1003, 75);
        strength.put(1004, 64);
        seedPhotos(1001, 3);
        seedPhotos(1002, 1);
        seedPhotos(1003, 2);
    }

    public static void register(ApiServer server, UserData users, KtvData ktv) {
        ProfileServices s = new ProfileServices(server, users, ktv);
        server.register("nearbyUser", Signed.wrap(s::nearbyUser));
        server.register("topUser", Signed.wrap(s::topUser));
        server.register("userDetail", Signed.wrap(s::userDetail));
        server.register("follow", Signed.wrap(s::follow));
        server.register("photoList", Signed.wrap(s::photoList));
        server.register("photoDel", Signed.wrap(s::photoDel));
        server.register("photoOrder", Signed.wrap(s::photoOrder));
        server.register("getUserSetting", Signed.wrap(s::getUserSetting));
        server.register("saveUserSetting", Signed.wrap(s::saveUserSetting));
        server.register("blackList", Signed.wrap(s::blackList));
        server.register("addBlackList", Signed.wrap(s::addBlackList));
        server.register("delBlackList", Signed.wrap(s::delBlackList));
        server.register("ktvDetail", Signed.wrap(s::ktvDetail));
        server.handle("/picture/", s::picture);
    }

    ApiServer.Reply nearbyUser(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            int sex = Integer.parseInt(p.getOrDefault("sex", "0"));
            double latitude = KtvServices.number(p, "latitude");
            double longitude = KtvServices.number(p, "longitude");
            List<UserData.User> list = new ArrayList<>();
            for (UserData.User u : users.users) {
                if (u.sex != 3 && appSex(u) == sex && visibleTo(me, u)) {
                    list.add(u);
                }
            }
            list.sort(Comparator.comparingDouble((UserData.User u) -> KFriendServices.distance(latitude, longitude, u)));
            JSONArray rows = new JSONArray();
            for (UserData.User u : KtvServices.page(list, p)) {
                rows.add(person(u, latitude, longitude));
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply topUser(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            String sort = p.getOrDefault("sort", "popularity");
            Comparator<UserData.User> order;
            if ("popularity".equals(sort)) {
                order = Comparator.comparingInt(this::popularity).reversed();
            } else if ("strength".equals(sort)) {
                order = Comparator.comparingInt(this::strength).reversed();
            } else if ("new".equals(sort)) {
                // Accounts are numbered in the order they were made
                order = Comparator.comparingInt((UserData.User u) -> u.uid).reversed();
            } else {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown sort: " + sort);
            }
            double latitude = KtvServices.number(p, "latitude");
            double longitude = KtvServices.number(p, "longitude");
            List<UserData.User> list = new ArrayList<>();
            for (UserData.User u : users.users) {
                if (visibleTo(me, u)) {
                    list.add(u);
                }
            }
            list.sort(order.thenComparingInt(u -> u.uid));
            JSONArray rows = new JSONArray();
            for (UserData.User u : KtvServices.page(list, p)) {
                rows.add(person(u, latitude, longitude));
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply userDetail(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = byUid(p.get("uid"));
            if (u == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such user: " + p.get("uid"));
            }
            UserData.User from = p.containsKey("from") ? byUid(p.get("from")) : caller(p);
            JSONObject o = person(u, KtvServices.number(p, "latitude"), KtvServices.number(p, "longitude"));
            o.put("email", u.account.contains("@") ? u.account : "");
            o.put("phone", u.account.contains("@") ? "" : u.account);
            o.put("uType", u.uType);
            o.put("type", relation(from, u));
            o.put("photos", photos(u, 0));
            o.put("kCoin", u.kCoin);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply follow(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            UserData.User to = byUid(p.get("to"));
            if (me == null || !String.valueOf(me.uid).equals(p.get("from"))) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            if (to == null || to == me) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "cannot follow " + p.get("to"));
            }
            if ("YES".equals(p.get("op"))) {
                me.follows.add(to.uid);
            } else {
                me.follows.remove(to.uid);
            }
            JSONObject o = new JSONObject(true);
            o.put("type", relation(me, to));
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply photoList(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = byUid(p.get("uid"));
            if (u == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such user: " + p.get("uid"));
            }
            JSONArray rows = photos(u, p.get("roomOpenLogId") == null ? 0 : Integer.parseInt(p.get("roomOpenLogId")));
            return rows.isEmpty() ? new ApiServer.Reply(ApiServer.LAST_PAGE, "no more data", 0, "[]")
                    : ApiServer.Reply.ok(rows.size(), rows.toJSONString());
        }
    }

    ApiServer.Reply photoDel(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            UserData.Photo photo = photo(me, p.get("pid"));
            if (photo == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such photo: " + p.get("pid"));
            }
            me.photos.remove(photo);
            return ApiServer.Reply.ok(0, "");
        }
    }

    ApiServer.Reply photoOrder(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            List<UserData.Photo> order = new ArrayList<>();
            for (String pid : p.getOrDefault("pids", "").split(",")) {
                UserData.Photo photo = photo(me, pid);
                if (photo != null && !order.contains(photo)) {
                    order.add(photo);
                }
            }
            // Photos the list leaves out keep their place after the named ones
            for (UserData.Photo photo : me.photos) {
                if (!order.contains(photo)) {
                    order.add(photo);
                }
            }
            me.photos.clear();
            me.photos.addAll(order);
            return ApiServer.Reply.ok(0, "");
        }
    }

    ApiServer.Reply getUserSetting(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            JSONObject o = new JSONObject(true);
            o.put("msgRcvOpt", me.msgRcvOpt);
            o.put("groupJoinOpt", me.groupJoinOpt);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply saveUserSetting(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            int msgRcvOpt = Integer.parseInt(p.getOrDefault("msgRcvOpt", String.valueOf(me.msgRcvOpt)));
            int groupJoinOpt = Integer.parseInt(p.getOrDefault("groupJoinOpt", String.valueOf(me.groupJoinOpt)));
            if (msgRcvOpt < 0 || msgRcvOpt > 1 || groupJoinOpt < 0 || groupJoinOpt > 2) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such option");
            }
            me.msgRcvOpt = msgRcvOpt;
            me.groupJoinOpt = groupJoinOpt;
            return ApiServer.Reply.ok(0, "");
        }
    }

    ApiServer.Reply blackList(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            List<UserData.User> list = new ArrayList<>();
            for (int uid : me.blacklist) {
                list.add(users.byUid(uid));
            }
            JSONArray rows = new JSONArray();
            for (UserData.User u : KtvServices.page(list, p)) {
                JSONObject row = new JSONObject(true);
                row.put("uid", u.uid);
                row.put("username", u.username);
                row.put("avatar", u.avatar);
                row.put("sex", String.valueOf(appSex(u)));
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply addBlackList(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            UserData.User u = byUid(p.get("bid"));
            if (u == null || u == me) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "cannot blacklist " + p.get("bid"));
            }
            me.blacklist.add(u.uid);
            // A blacklisted user is no longer followed
            me.follows.remove(u.uid);
            return ApiServer.Reply.ok(0, "");
        }
    }

    ApiServer.Reply delBlackList(Map<String, String> p) {
        synchronized (users) {
            UserData.User me = caller(p);
            if (me == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            UserData.User u = byUid(p.get("bid"));
            if (u == null || !me.blacklist.remove(u.uid)) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "not on the blacklist: " + p.get("bid"));
            }
            return ApiServer.Reply.ok(0, "");
        }
    }

    ApiServer.Reply ktvDetail(Map<String, String> p) {
        KtvData.Venue v = null;
        for (KtvData.Venue venue : ktv.venues) {
            if (String.valueOf(venue.id).equals(p.get("id"))) {
                v = venue;
            }
        }
        if (v == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such venue: " + p.get("id"));
        }
        int discounts = 0;
        for (KtvData.Discount d : ktv.discounts) {
            if (d.venue == v) {
                discounts++;
            }
        }
        // Venues of one chain share the name's last word, e.g. 量贩KTV
        int branch = 0;
        for (KtvData.Venue other : ktv.venues) {
            if (other != v && other.name.endsWith("量贩KTV") && v.name.endsWith("量贩KTV")) {
                branch++;
            }
        }
        StringBuilder pics = new StringBuilder();
        for (int i = 1; i <= 2 + v.id % 3; i++) {
            pics.append(pics.length() > 0 ? "," : "").append(picture("ktv_" + v.id + "_" + i));
        }
        JSONObject o = new JSONObject(true);
        o.put("id", v.id);
        o.put("level", v.level);
        o.put("name", v.name);
        o.put("address", v.address);
        o.put("phone", v.phone);
        o.put("longitude", v.longitude);
        o.put("latitude", v.latitude);
        o.put("ktvCode", v.ktvCode);
        o.put("branch", branch);
        o.put("discount", discounts);
        o.put("pics", pics.toString());
        o.put("range", KtvData.range(KtvData.distance(KtvServices.number(p, "latitude"), KtvServices.number(p, "longitude"), v)));
        o.put("contestCount", 0);
        o.put("businessInfo", v.level >= 4);
        o.put("pic", picture("ktv_" + v.id + "_1"));
        return ApiServer.Reply.ok(1, o.toJSONString());
    }

    /** A KtvPersosnInfo row. */
    private JSONObject person(UserData.User u, double latitude, double longitude) {
        JSONObject row = new JSONObject(true);
        row.put("uid", u.uid);
        row.put("username", u.username);
        row.put("sex", appSex(u));
        if (u.birthday > 0) {
            row.put("birthday", u.birthday);
        }
        if (!u.avatar.isEmpty()) {
            row.put("avatar", u.avatar);
        }
        row.put("sign", u.sign);
        row.put("popularity", popularity(u));
        row.put("strength", strength(u));
        row.put("fans", fans(u));
        row.put("follow", u.follows.size());
        row.put("photoCount", u.photos.size());
        row.put("range", KtvData.range(KFriendServices.distance(latitude, longitude, u)));
        row.put("gisUpdate", gisUpdate);
        return row;
    }

    /** The user's photos; with visit > 0 only those saved in that room visit. */
    static JSONArray photos(UserData.User u, int visit) {
        JSONArray rows = new JSONArray();
        for (UserData.Photo photo : u.photos) {
            if (visit > 0 && photo.visit != visit) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("pid", photo.pid);
            row.put("pic", photo.pic);
            row.put("bigPic", photo.bigPic);
            rows.add(row);
        }
        return rows;
    }

    /** How from and u are related, as UserInfo.type reads it. */
    private static String relation(UserData.User from, UserData.User u) {
        if (from == null || from == u) {
            return "NONE";
        }
        boolean mine = from.follows.contains(u.uid);
        boolean theirs = u.follows.contains(from.uid);
        return mine && theirs ? "BOTH" : mine ? "FOLLOW" : theirs ? "FANS" : "NONE";
    }

    /** Neither has put the other on the blacklist. */
    private static boolean visibleTo(UserData.User me, UserData.User u) {
        return me == null || (u != me && !me.blacklist.contains(u.uid) && !u.blacklist.contains(me.uid));
    }

    static int appSex(UserData.User u) {
        return u.sex == 2 || u.sex == 0 ? 0 : 1;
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

    /** Fans and photos make a user popular. */
    private int popularity(UserData.User u) {
        return fans(u) * 10 + u.photos.size();
    }

    private int strength(UserData.User u) {
        return strength.getOrDefault(u.uid, 0);
    }

    /** The account whose session the utoken names, or null. */
    private UserData.User caller(Map<String, String> p) {
        String utoken = p.get("utoken");
        for (UserData.User u : users.users) {
            if (u.utoken != null && u.utoken.equals(utoken)) {
                return u;
            }
        }
        return null;
    }

    private UserData.User byUid(String uid) {
        try {
            return users.byUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static UserData.Photo photo(UserData.User u, String pid) {
        for (UserData.Photo photo : u.photos) {
            if (String.valueOf(photo.pid).equals(pid)) {
                return photo;
            }
        }
        return null;
    }

    private void seedPhotos(int uid, int count) {
        UserData.User u = users.byUid(uid);
        for (int i = 0; i < count; i++) {
            int pid = pids.getAndIncrement();
            u.photos.add(new UserData.Photo(pid, picture("photo_" + pid + "_s"), picture("photo_" + pid)));
        }
    }

    private String picture(String name) {
        return server.address() + "/picture/" + name + ".png";
    }

    /** A plain picture for /picture/<name>.png: a square of one colour with a lighter disc. */
    private void picture(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/picture/".length());
        BufferedImage img = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.75f));
        g.fillRect(0, 0, 150, 150);
        g.setColor(Color.getHSBColor(hue, 0.25f, 0.95f));
        g.fillOval(35, 35, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream body = ex.getResponseBody()) {
            out.writeTo(body);
        }
    }
}
