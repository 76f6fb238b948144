/*
 * Stand-in for the app's JSON API: the online KTV's song files, in the signed form (Signed),
 * answered from SongData:
 *   getSongResource {songNo, type}  -> {audioPath, lyricsPath, updateTime}: where the song's audio
 *                                      and lyrics are on this server (a TextGrid for a scored type,
 *                                      2 or 3, else the lyric XML); an unknown song: 101
 *   onlineSongListByText {text, page} -> the songs whose name or singer holds the text, as rows of
 *                                      the online pick list (sid, songName, singer, type "1": a
 *                                      whole KTV song); no text: 101
 *   onlineSongListBySinger {singerNo, page} -> the singer's songs, the same rows
 *   onlinesingerlist {type, text, page} -> singerList's singers; type 1, 2, 3 is men, women, groups
 *   onlineTopicDetail {tid, page}   -> the topic's songs, the same rows; an unknown topic: 101
 *   getOnlineSongRank {songNo, page} -> who sang the song, the best score first (rank, uid,
 *                                      username, avatar, sex, time, score); none: 106
 *   onlineSongHistory {page}        -> the songs the caller ordered in the rooms (the node's addSong),
 *                                      the latest first, with the order's rid; not logged in: 102
 *   cleanOnlineSongHistory {rid}    -> takes that order out of them; no rid: all of them
 *   onlineSongFavorites {page}      -> the caller's favourite songs (favorSong's), as online rows;
 *                                      not logged in: 102 (cleanOnlineSongFavorites: PickSongServices)
 *   GET /song/<sid>.mp3             -> the song's audio: a WAV tone as long as its lyrics are sung
 *                                      (LINE_SECONDS a line), its pitch from sid
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineSongServices {

    static final int RATE = 8000;
    /** The resource type of a whole KTV song (ESongResType.KTV). */
    static final int ONLINE_KTV = 1;
    static final String UPDATE_TIME = "2026-01-01 00:00:00:000";

    public static void register(ApiServer api, SongData data, UserData users, NodeServer node) {
        node.songs = data;
        api.register("getSongResource", Signed.wrap(p -> resource(api, data, p)));
        api.register("onlineSongListByText", Signed.wrap(p -> byText(data, p)));
        api.register("onlineSongListBySinger", Signed.wrap(p -> rows(KtvServices.page(bySinger(data, p.get("singerNo")), p))));
        api.register("onlinesingerlist", Signed.wrap(p -> SongServices.singerList(data, singerKind(p))));
        api.register("onlineTopicDetail", Signed.wrap(p -> topic(data, p)));
        api.register("getOnlineSongRank", Signed.wrap(p -> songRank(data, users, p)));
        api.register("onlineSongFavorites", Signed.wrap(p -> favourites(data, users, p)));
        api.register("onlineSongHistory", Signed.wrap(p -> history(data, users, node, p)));
        api.register("cleanOnlineSongHistory", Signed.wrap(p -> cleanHistory(users, node, p)));
        api.handle("/song/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/song/".length());
            SongData.Song song = name.endsWith(".mp3") ? data.song(name.substring(0, name.length() - 4)) : null;
            if (song == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] audio = audio(song, data.lyrics.get(song.sid));
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
            ex.sendResponseHeaders(200, audio.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(audio);
            }
        });
    }

    /** The online singer page's kinds are numbers: 1 men, 2 women, 3 groups. */
    static Map<String, String> singerKind(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        String[] kinds = {SongData.MAN, SongData.WOMAN, SongData.GROUP};
        String type = p.get("type");
        if (type != null && type.matches("[123]")) {
            q.put("type", kinds[Integer.parseInt(type) - 1]);
        }
        return q;
    }

    static ApiServer.Reply resource(ApiServer api, SongData data, Map<String, String> p) {
        SongData.Song song = data.song(p.get("songNo"));
        if (song == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
        }
        JSONObject body = new JSONObject(true);
        body.put("audioPath", api.address() + "/song/" + song.sid + ".mp3");
        boolean scored = "2".equals(p.get("type")) || "3".equals(p.get("type"));
        body.put("lyricsPath", api.address() + "/lyrics/" + song.sid + (scored ? ".TextGrid" : ".xml"));
        body.put("updateTime", UPDATE_TIME);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    static ApiServer.Reply byText(SongData data, Map<String, String> p) {
        String text = p.get("text") == null ? "" : p.get("text");
        if (text.trim().isEmpty()) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no search text");
        }
        return rows(KtvServices.page(SongServices.matching(data, text), p));
    }

    static List<SongData.Song> bySinger(SongData data, String singerNo) {
        List<SongData.Song> found = new ArrayList<>();
        for (SongData.Song s : data.songs) {
            if (s.singer.singerNo.equals(singerNo)) {
                found.add(s);
            }
        }
        return found;
    }

    static ApiServer.Reply topic(SongData data, Map<String, String> p) {
        SongData.Topic topic = data.topic(Integer.parseInt(p.get("tid")));
        if (topic == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such topic");
        }
        return rows(KtvServices.page(topic.songs, p));
    }

    static ApiServer.Reply songRank(SongData data, UserData users, Map<String, String> p) {
        JSONArray rows = PickSongServices.rankRows(users, PickSongServices.singings(data, p.get("songNo")), p);
        return KtvServices.pageReply(rows);
    }

    static ApiServer.Reply history(SongData data, UserData users, NodeServer node, Map<String, String> p) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(PickSongServices.NO_SESSION, "please log in");
        }
        JSONArray rows = new JSONArray();
        synchronized (node) {
            for (JSONObject item : KtvServices.page(node.ordered.getOrDefault(String.valueOf(me.uid), new ArrayList<>()), p)) {
                JSONObject row = SongServices.songRow(data.song(item.getJSONObject("info").getString("id")));
                row.put("type", item.getJSONObject("info").getString("t"));
                row.put("rid", item.getString("id"));
                rows.add(row);
            }
        }
        return KtvServices.pageReply(rows);
    }

    static ApiServer.Reply favourites(SongData data, UserData users, Map<String, String> p) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(PickSongServices.NO_SESSION, "please log in");
        }
        synchronized (data) {
            return rows(KtvServices.page(new ArrayList<>(data.favourites(me.uid)), p));
        }
    }

    static ApiServer.Reply cleanHistory(UserData users, NodeServer node, Map<String, String> p) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(PickSongServices.NO_SESSION, "please log in");
        }
        synchronized (node) {
            List<JSONObject> mine = node.ordered.getOrDefault(String.valueOf(me.uid), new ArrayList<>());
            String rid = p.get("rid");
            mine.removeIf(item -> rid == null || rid.isEmpty() || item.getString("id").equals(rid));
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    /** A page of online pick rows: a whole KTV song each. */
    static ApiServer.Reply rows(List<SongData.Song> songs) {
        JSONArray rows = new JSONArray();
        for (SongData.Song s : songs) {
            JSONObject row = SongServices.songRow(s);
            row.put("type", String.valueOf(ONLINE_KTV));
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    /** 8-bit mono WAV: a sine tone for the time the song's lyrics take. */
    static byte[] audio(SongData.Song song, List<String> lines) {
        int samples = (int) (RATE * SongData.LINE_SECONDS * lines.size());
        double hz = 220 + Math.abs(song.sid.hashCode() % 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, RATE, 4);
        le(out, RATE, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / RATE)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
