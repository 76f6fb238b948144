/*
 * Stand-in for the app's JSON API: the templates of the newer custom-MV flow, with their own small
 * data, and the MVs made from them (kept in WorksServices' list, so they show in myMvList).
 *   mvTemplateList {}    -> the templates {id, bsId (the background song, S<bsId>), name, cover,
 *                           kCoin, minImageCount, maxImageCount, isCanUse (0: not open yet)}
 *   mvTemplateDemo {tid} -> {url}: the template's sample video, served at GET /mvtemplate/<tid>.mp4;
 *                           an unknown or unopened template: 101
 *   createMv {tid, bsid, images: the photos' URLs from /upload, ktvCode?, roomCode?} -> a new MV of
 *                           the background song, being made (101), its cover the first photo; an
 *                           unknown or unopened template, or a photo count outside its range: 101;
 *                           a charged template is paid from the caller's K-coin balance
 *                           (CoinServices), one that can't pay for it: 104
 * createMv needs the caller (uid and utoken of a login); else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MvServices {

    public static class Template {
        public final int id;
        public final int bsId;
        public final String name;
        public final int kCoin;
        public final int minImageCount;
        public final int maxImageCount;
        public final int isCanUse;

        Template(int id, int bsId, String name, int kCoin, int minImageCount, int maxImageCount, int isCanUse) {
            this.id = id;
            this.bsId = bsId;
            this.name = name;
            this.kCoin = kCoin;
            this.minImageCount = minImageCount;
            this.maxImageCount = maxImageCount;
            this.isCanUse = isCanUse;
        }
    }

    private final ApiServer server;
    private final UserData users;
    private final SongData songs;
    private final WorksServices works;
    public final List<Template> templates = new ArrayList<>();

    private MvServices(ApiServer server, UserData users, SongData songs, WorksServices works) {
        this.server = server;
        this.users = users;
        this.songs = songs;
        this.works = works;
        templates.add(new Template(1, 1, "青春纪念册", 0, 2, 6, 1));
        templates.add(new Template(2, 2, "浪漫婚礼", 20, 4, 4, 1));
        templates.add(new Template(3, 3, "圣诞快乐", 10, 2, 5, 0));
    }

    public static void register(ApiServer api, UserData users, SongData songs, WorksServices works) {
        MvServices s = new MvServices(api, users, songs, works);
        api.register("mvTemplateList", Signed.wrap(s::list));
        api.register("mvTemplateDemo", Signed.wrap(s::demo));
        api.register("createMv", Signed.wrap(s::create));
        api.handle("/mvtemplate/", s::video);
    }

    ApiServer.Reply list(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (Template t : templates) {
            JSONObject row = new JSONObject(true);
            row.put("id", t.id);
            row.put("bsId", t.bsId);
            row.put("name", t.name);
            row.put("cover", server.address() + "/picture/mvtemplate_" + t.id + ".png");
            row.put("kCoin", t.kCoin);
            row.put("minImageCount", t.minImageCount);
            row.put("maxImageCount", t.maxImageCount);
            row.put("isCanUse", t.isCanUse);
            rows.add(row);
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    ApiServer.Reply demo(Map<String, String> p) {
        Template t = open(p.get("tid"));
        if (t == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such template");
        }
        JSONObject o = new JSONObject();
        o.put("url", server.address() + "/mvtemplate/" + t.id + ".mp4");
        return ApiServer.Reply.ok(1, o.toJSONString());
    }

    ApiServer.Reply create(Map<String, String> p) {
        UserData.User caller = KFriendServices.requester(users, p);
        if (caller == null) {
            return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
        }
        Template t = open(p.get("tid"));
        List<String> images = p.get("images") == null ? new ArrayList<>() : JSONArray.parseArray(p.get("images"), String.class);
        if (t == null || images.size() < t.minImageCount || images.size() > t.maxImageCount) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "template or photos not usable");
        }
        synchronized (users) {
            if (caller.kCoin < t.kCoin) {
                return ApiServer.Reply.error(CoinServices.NOT_ENOUGH_COINS, "K币不足");
            }
            caller.kCoin -= t.kCoin;
        }
        SongData.Song song = songs.song(String.format(Locale.ROOT, "S%03d", t.bsId));
        synchronized (works.mvs) {
            works.mvs.add(new WorksServices.Mv(caller.uid, song.name, song.singer.name, images.get(0), 101, 0));
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    /** An open template's sample video: a few bytes that stand for it; any other path is not found. */
    void video(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/mvtemplate/".length());
        if (!name.endsWith(".mp4") || open(name.substring(0, name.length() - 4)) == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        byte[] body = new byte[2048];
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private Template open(String tid) {
        for (Template t : templates) {
            if (String.valueOf(t.id).equals(tid) && t.isCanUse != 0) {
                return t;
            }
        }
        return null;
    }
}
