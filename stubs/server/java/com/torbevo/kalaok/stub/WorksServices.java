/*
 * Stand-in for the app's JSON API: the users' works (covers sung in a KTV room), with their own
 * small data on UserData's users.
 *   myworkslist   {uid, roomOpenLogId (-1: any), page} -> the user's works, newest first
 *                 {workid, songName, singerName, createAt (s), ktvName}
 *   myworksdetail {workid} -> {ktvName, url (the work's play page on this server), visit: the last
 *                 visitors {uid, username, avatar}}; a logged-in caller other than the owner is
 *                 recorded as the newest visitor
 *   deleteworks   {workid} -> removes the caller's own work; another's: 101
 *   GET /works/<workid>.html, the work's play page.
 * deleteworks needs the caller (uid and utoken of a login); else 102.
 * The users' custom MVs (songs set to their own photos):
 *   myMvList      {page} -> the caller's MVs, newest first {name, singer, cover, stateCode (100:
 *                 made, 101: being made), overTime (1: expired)}
 *   createMymv    {sids: the songs, images: the photos' URLs from /upload} -> one new MV per song,
 *                 being made, its cover the first photo; no song or no photo: 101
 * Both need the caller; else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorksServices {

    public static class Work {
        public final int workid;
        public final int uid;
        public final String songName;
        public final String singerName;
        public final long createAt;
        public final String ktvName;
        public final int roomOpenLogId;
        public final List<Integer> visitors = new ArrayList<>();

        Work(int workid, int uid, String songName, String singerName, long createAt, String ktvName, int roomOpenLogId) {
            this.workid = workid;
            this.uid = uid;
            this.songName = songName;
            this.singerName = singerName;
            this.createAt = createAt;
            this.ktvName = ktvName;
            this.roomOpenLogId = roomOpenLogId;
        }
    }

    public static class Mv {
        public final int uid;
        public final String name;
        public final String singer;
        public final String cover;
        public int stateCode;
        public int overTime;

        Mv(int uid, String name, String singer, String cover, int stateCode, int overTime) {
            this.uid = uid;
            this.name = name;
            this.singer = singer;
            this.cover = cover;
            this.stateCode = stateCode;
            this.overTime = overTime;
        }
    }

    private final ApiServer server;
    private final UserData users;
    private final SongData songs;
    public final List<Work> works = new ArrayList<>();
    public final List<Mv> mvs = new ArrayList<>();

    private WorksServices(ApiServer server, UserData users, SongData songs) {
        this.server = server;
        this.users = users;
        this.songs = songs;
        works.add(new Work(501, 1002, "小幸运", "田馥甄", 1449900000L, "星光KTV", 11));
        works.add(new Work(502, 1002, "后来", "刘若英", 1450000000L, "星光KTV", 11));
        works.add(new Work(503, 1001, "光年之外", "邓紫棋", 1450100000L, "欢唱KTV", 12));
        works.get(1).visitors.add(1001);
        mvs.add(new Mv(1002, "小幸运", "田馥甄", null, 100, 0));
        mvs.add(new Mv(1002, "后来", "刘若英", null, 100, 1));
    }

    public static WorksServices register(ApiServer api, UserData users, SongData songs) {
        WorksServices s = new WorksServices(api, users, songs);
        api.register("myMvList", Signed.wrap(s::mvList));
        api.register("createMymv", Signed.wrap(s::createMv));
        api.register("myworkslist", Signed.wrap(s::list));
        api.register("myworksdetail", Signed.wrap(s::detail));
        api.register("deleteworks", Signed.wrap(s::delete));
        api.handle("/works/", s::page);
        return s;
    }

    ApiServer.Reply list(Map<String, String> p) {
        synchronized (works) {
            int uid = Integer.parseInt(p.get("uid"));
            String log = p.get("roomOpenLogId");
            int roomOpenLogId = log == null ? -1 : Integer.parseInt(log);
            List<Work> mine = new ArrayList<>();
            for (int i = works.size() - 1; i >= 0; i--) {
                Work w = works.get(i);
                if (w.uid == uid && (roomOpenLogId == -1 || w.roomOpenLogId == roomOpenLogId)) {
                    mine.add(w);
                }
            }
            JSONArray rows = new JSONArray();
            for (Work w : KtvServices.page(mine, p)) {
                JSONObject row = new JSONObject(true);
                row.put("workid", w.workid);
                row.put("songName", w.songName);
                row.put("singerName", w.singerName);
                row.put("createAt", w.createAt);
                row.put("ktvName", w.ktvName);
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply detail(Map<String, String> p) {
        synchronized (works) {
            Work w = work(p.get("workid"));
            if (w == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such work");
            }
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller != null && caller.uid != w.uid) {
                w.visitors.remove((Integer) caller.uid);
                w.visitors.add(0, caller.uid);
            }
            JSONArray visit = new JSONArray();
            for (int uid : w.visitors) {
                UserData.User u = users.byUid(uid);
                JSONObject v = new JSONObject(true);
                v.put("uid", u.uid);
                v.put("username", u.username);
                v.put("avatar", u.avatar);
                visit.add(v);
            }
            JSONObject o = new JSONObject(true);
            o.put("ktvName", w.ktvName);
            o.put("url", server.address() + "/works/" + w.workid + ".html");
            o.put("visit", visit);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply delete(Map<String, String> p) {
        synchronized (works) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            Work w = work(p.get("workid"));
            if (w == null || w.uid != caller.uid) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "not your work");
            }
            works.remove(w);
            return ApiServer.Reply.ok(0, "{}");
        }
    }

    ApiServer.Reply mvList(Map<String, String> p) {
        synchronized (mvs) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            List<Mv> mine = new ArrayList<>();
            for (int i = mvs.size() - 1; i >= 0; i--) {
                if (mvs.get(i).uid == caller.uid) {
                    mine.add(mvs.get(i));
                }
            }
            JSONArray rows = new JSONArray();
            for (Mv m : KtvServices.page(mine, p)) {
                JSONObject row = new JSONObject(true);
                row.put("name", m.name);
                row.put("singer", m.singer);
                row.put("cover", m.cover);
                row.put("stateCode", m.stateCode);
                row.put("overTime", m.overTime);
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply createMv(Map<String, String> p) {
        synchronized (mvs) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            List<String> sids = list(p.get("sids"));
            List<String> images = list(p.get("images"));
            if (sids.isEmpty() || images.isEmpty()) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "songs and photos needed");
            }
            for (String sid : sids) {
                SongData.Song song = songs.song(sid);
                if (song == null) {
                    return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
                }
                mvs.add(new Mv(caller.uid, song.name, song.singer.name, images.get(0), 101, 0));
            }
            return ApiServer.Reply.ok(0, "{}");
        }
    }

    private static List<String> list(String json) {
        return json == null ? new ArrayList<>() : JSONArray.parseArray(json, String.class);
    }

    void page(HttpExchange x) throws IOException {
        String id = x.getRequestURI().getPath().substring("/works/".length()).replace(".html", "");
        Work w;
        synchronized (works) {
            w = work(id);
        }
        if (w == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        byte[] html = ("<html><body><h3>" + w.songName + " - " + w.singerName + "</h3>"
                + "<script>function stop(){}</script></body></html>").getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        x.sendResponseHeaders(200, html.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(html);
        }
    }

    private Work work(String id) {
        try {
            int workid = Integer.parseInt(id);
            for (Work w : works) {
                if (w.workid == workid) {
                    return w;
                }
            }
        } catch (NumberFormatException e) {
            // no such work
        }
        return null;
    }
}
