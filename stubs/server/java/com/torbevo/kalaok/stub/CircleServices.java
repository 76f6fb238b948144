/*
 * Stand-in for the app's JSON API: the other version's people, K-friends, user centre and KTV
 * activity services, answered from the users (UserData), K-friends (KFriendData), footmarks
 * (RoomData) and venues (KtvData) that the earlier services share, in the signed form (Signed).
 *
 *   ktvTopUser{id, sort strength|popularity, page} -> [KtvPersosnInfo]: the users with a footmark at
 *       venue id, the strongest (or most popular) first
 *   listGroup{page}      -> [MsgListGroupInfo]: the caller's chat groups
 *   getGroupInfo{groupId} -> MsgListGroupInfo, of a K-friend group or a room's chat group
 *   newFootMark{uid}     -> [FootMark]: the user's visits, the newest first, each with the photos
 *                           saved in it
 *   appSetting           -> {expInfoUrl, kCoinSettings{picShowKCoins}}
 *   nearByContest{longitude, latitude, page} -> [ContestListEntity], the nearest venue first
 *   getContest{ktvCode, page} -> [ContestListEntity] of that venue
 *   contestRank{contestNo, page} -> [ContestRankEntity], the best score first
 *   GET /exp-rule: the page of experience rules that appSetting's expInfoUrl names
 * The caller is the account of the uid and utoken sent; listGroup without one answers 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CircleServices {

    public static final int NOT_LOGGED_IN = 102;

    /** A chat group and its members. */
    public static class Group {
        public final int groupId;
        public final int owner;
        public final String name;
        public final List<Integer> members;

        Group(int groupId, int owner, String name, Integer... members) {
            this.groupId = groupId;
            this.owner = owner;
            this.name = name;
            this.members = new ArrayList<>(Arrays.asList(members));
        }
    }

    /** A league contest held at a venue, with the scores sung in it. */
    public static class Contest {
        public final String contestNo;
        public final String title;
        public final KtvData.Venue venue;
        public final long beginTime;
        public final long endTime;
        public final List<Entry> entries = new ArrayList<>();

        Contest(String contestNo, String title, KtvData.Venue venue, long beginTime, long endTime) {
            this.contestNo = contestNo;
            this.title = title;
            this.venue = venue;
            this.beginTime = beginTime;
            this.endTime = endTime;
        }
    }

    /** One score in a contest. */
    public static class Entry {
        public final UserData.User user;
        public final String songName;
        public final double score;

        Entry(UserData.User user, String songName, double score) {
            this.user = user;
            this.songName = songName;
            this.score = score;
        }
    }

    private final ApiServer server;
    private final KtvData ktv;
    private final RoomData rooms;
    private final KFriendData kfriends;
    public final List<Group> groups = new ArrayList<>();
    public final List<Contest> contests = new ArrayList<>();

    private CircleServices(ApiServer server, KtvData ktv, RoomData rooms, KFriendData kfriends) {
        this.server = server;
        this.ktv = ktv;
        this.rooms = rooms;
        this.kfriends = kfriends;
        UserData users = rooms.users;
        groups.add(new Group(7001, 1001, "星光麦霸群", 1001, 1002, 1003));
        groups.add(new Group(7002, 1004, "周末K歌团", 1004, 1003));
        long now = System.currentTimeMillis() / 1000L;
        Contest spring = new Contest("C1001", "星光KTV 春季联赛", ktv.venues.get(0), now - 5 * 86400L, now + 10 * 86400L);
        spring.entries.add(new Entry(users.byUid(1002), "夜空里的星", 92.5));
        spring.entries.add(new Entry(users.byUid(1003), "海边的约定", 88.0));
        spring.entries.add(new Entry(users.byUid(1001), "老街的灯", 95.25));
        contests.add(spring);
        Contest duet = new Contest("C1002", "对唱挑战赛", ktv.venues.get(5), now - 2 * 86400L, now + 20 * 86400L);
        duet.entries.add(new Entry(users.byUid(1004), "老街的灯", 79.5));
        contests.add(duet);
    }

    public static CircleServices register(ApiServer api, KtvData ktv, RoomData rooms, KFriendData kfriends) {
        CircleServices s = new CircleServices(api, ktv, rooms, kfriends);
        api.register("ktvTopUser", Signed.wrap(s::ktvTopUser));
        api.register("listGroup", Signed.wrap(s::listGroup));
        api.register("getGroupInfo", Signed.wrap(s::getGroupInfo));
        api.register("newFootMark", Signed.wrap(s::newFootMark));
        api.register("appSetting", Signed.wrap(s::appSetting));
        api.register("nearByContest", Signed.wrap(s::nearByContest));
        api.register("getContest", Signed.wrap(s::getContest));
        api.register("contestRank", Signed.wrap(s::contestRank));
        api.handle("/exp-rule", ex -> ApiServer.send(ex, "text/html; charset=utf-8",
                "<html><body><h1>经验规则</h1><p>每唱一首歌得 10 点经验。</p></body></html>"));
        return s;
    }

    ApiServer.Reply ktvTopUser(Map<String, String> p) {
        synchronized (rooms) {
            int venueId = Integer.parseInt(p.get("id"));
            boolean byStrength = "strength".equals(p.get("sort"));
            List<UserData.User> list = new ArrayList<>();
            for (RoomData.FootMark f : rooms.footMarks) {
                UserData.User u = rooms.users.byUid(f.uid);
                if (f.venue.id == venueId && !list.contains(u)) {
                    list.add(u);
                }
            }
            list.sort(Comparator.comparingInt((UserData.User u) -> byStrength ? -rooms.strength(u)
                    : -rooms.popularity(u)).thenComparingInt(u -> u.uid));
            double latitude = KtvServices.number(p, "latitude");
            double longitude = KtvServices.number(p, "longitude");
            JSONArray rows = new JSONArray();
            for (UserData.User u : KtvServices.page(list, p)) {
                JSONObject row = KFriendServices.person(kfriends, u, latitude, longitude);
                row.put("strength", rooms.strength(u));
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply listGroup(Map<String, String> p) {
        UserData.User me = KFriendServices.requester(rooms.users, p);
        if (me == null) {
            return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
        }
        List<Group> mine = new ArrayList<>();
        for (Group g : groups) {
            if (g.members.contains(me.uid)) {
                mine.add(g);
            }
        }
        JSONArray rows = new JSONArray();
        for (Group g : KtvServices.page(mine, p)) {
            rows.add(group(g));
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply getGroupInfo(Map<String, String> p) {
        for (Group g : groups) {
            if (String.valueOf(g.groupId).equals(p.get("groupId"))) {
                return ApiServer.Reply.ok(1, group(g).toJSONString());
            }
        }
        synchronized (rooms) {
            for (RoomData.Room r : rooms.rooms) {
                if (String.valueOf(r.groupId).equals(p.get("groupId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("groupId", r.groupId);
                    row.put("name", r.roomName);
                    row.put("avatar", "");
                    row.put("source", r.venue.name);
                    row.put("canNotify", true);
                    return ApiServer.Reply.ok(1, row.toJSONString());
                }
            }
        }
        return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no group " + p.get("groupId"));
    }

    private JSONObject group(Group g) {
        JSONObject row = new JSONObject(true);
        row.put("groupId", g.groupId);
        row.put("owner", g.owner);
        row.put("name", g.name);
        row.put("avatar", "");
        row.put("source", rooms.users.byUid(g.owner).username);
        row.put("canNotify", true);
        return row;
    }

    ApiServer.Reply newFootMark(Map<String, String> p) {
        synchronized (rooms) {
            JSONArray rows = new JSONArray();
            for (RoomData.FootMark f : rooms.footMarksOf(Integer.parseInt(p.get("uid")))) {
                JSONObject row = new JSONObject(true);
                row.put("ktvName", f.venue.name);
                row.put("ktvPic", server.address() + "/picture/ktv" + f.venue.id + ".png");
                row.put("exp", f.songs * 10);
                row.put("date", f.date);
                row.put("photoList", ProfileServices.photos(rooms.users.byUid(f.uid), rooms.footMarks.indexOf(f) + 1));
                row.put("worklist", new JSONArray());
                row.put("roomOpenLogId", rooms.footMarks.indexOf(f) + 1);
                rows.add(row);
            }
            return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
        }
    }

    ApiServer.Reply appSetting(Map<String, String> p) {
        JSONObject coins = new JSONObject(true);
        coins.put("picShowKCoins", 5);
        JSONObject body = new JSONObject(true);
        body.put("expInfoUrl", server.address() + "/exp-rule");
        body.put("kCoinSettings", coins);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    ApiServer.Reply nearByContest(Map<String, String> p) {
        double latitude = KtvServices.number(p, "latitude");
        double longitude = KtvServices.number(p, "longitude");
        List<Contest> list = new ArrayList<>(contests);
        list.sort(Comparator.comparingDouble(c -> KtvData.distance(latitude, longitude, c.venue)));
        return contestRows(list, p);
    }

    ApiServer.Reply getContest(Map<String, String> p) {
        List<Contest> list = new ArrayList<>();
        for (Contest c : contests) {
            if (ktvCode(c.venue).equals(p.get("ktvCode"))) {
                list.add(c);
            }
        }
        return contestRows(list, p);
    }

    private ApiServer.Reply contestRows(List<Contest> list, Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (Contest c : KtvServices.page(list, p)) {
            JSONObject row = new JSONObject(true);
            row.put("contestNo", c.contestNo);
            row.put("title", c.title);
            row.put("ktvName", c.venue.name);
            row.put("ktvCode", ktvCode(c.venue));
            row.put("beginTime", c.beginTime);
            row.put("endTime", c.endTime);
            row.put("attendCount", c.entries.size());
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    /** A venue's code, as its rooms carry it (RoomData). */
    private static String ktvCode(KtvData.Venue v) {
        return String.format("KTV%03d", v.id);
    }

    ApiServer.Reply contestRank(Map<String, String> p) {
        Contest contest = null;
        for (Contest c : contests) {
            if (c.contestNo.equals(p.get("contestNo"))) {
                contest = c;
            }
        }
        if (contest == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no contest " + p.get("contestNo"));
        }
        List<Entry> list = new ArrayList<>(contest.entries);
        list.sort(Comparator.comparingDouble((Entry e) -> -e.score));
        JSONArray rows = new JSONArray();
        for (Entry e : KtvServices.page(list, p)) {
            JSONObject row = new JSONObject(true);
            row.put("rank", list.indexOf(e) + 1);
            row.put("uid", e.user.uid);
            row.put("username", e.user.username);
            row.put("avatar", e.user.avatar);
            // the app shows 0 as a woman
            row.put("sex", e.user.sex == 2 ? 0 : 1);
            row.put("birthday", e.user.birthday);
            row.put("score", e.score);
            row.put("songName", e.songName);
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }
}
