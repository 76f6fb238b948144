/*
 * Stand-in for the app's JSON API: the services of song picking (singers, songs by singer, text
 * search, guess-you-like, topics, the scored-song list) and of the room's queue (ordering a song,
 * the ordered songs), answered from SongData; in the plain form and in the other version's signed
 * form (Signed), whose song picking sends the same parameters.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SongServices {

    public static final int PAGE_SIZE = 10;

    public static void register(ApiServer server, SongData data, RoomData rooms, UserData users) {
        server.register("recommendSinger", p -> recommendSinger(data, p));
        server.register("singerList", Signed.wrap(p -> singerList(data, p)));
        server.register("songListBySinger", Signed.wrap(p -> songListBySinger(data, p)));
        server.register("songListByText", Signed.wrap(p -> songListByText(data, p)));
        server.register("guess", Signed.wrap(p -> guess(data, p)));
        server.register("topic", p -> topic(data));
        server.register("topicDetail", Signed.wrap(p -> topicDetail(data, p)));
        server.register("songList", Signed.wrap(p -> songList(data, p)));
        server.register("onSong", Signed.wrap(p -> onSong(data, rooms, users, p)));
        // The songs that the rooms' queues start with (RoomData's songs of SongData) are their orders too
        for (RoomData.Room r : rooms.rooms) {
            for (RoomData.Turn t : r.queue) {
                for (SongData.Song s : data.songs) {
                    if (s.name.equals(t.songName)) {
                        data.order(r.ktvCode, r.roomCode, s).user = t.user;
                    }
                }
            }
        }
    }

    /** The singer kinds of a language, each with a picture; the singer tab sends its language as type. */
    static ApiServer.Reply recommendSinger(SongData data, Map<String, String> p) {
        String lang = p.get("type");
        JSONArray rows = new JSONArray();
        for (String type : new String[] {SongData.MAN, SongData.WOMAN, SongData.GROUP}) {
            for (SongData.Singer s : data.singers) {
                if (s.type.equals(type) && s.lang.equals(lang)) {
                    JSONObject row = new JSONObject(true);
                    row.put("type", type);
                    row.put("pic", "");
                    rows.add(row);
                    break;
                }
            }
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    /** Singers, filtered by whichever of type, lang, letter, canEvaluating and text (in the name) are sent. */
    static ApiServer.Reply singerList(SongData data, Map<String, String> p) {
        String type = p.get("type");
        String lang = p.get("lang");
        String letter = p.get("letter");
        boolean scored = "1".equals(p.get("canEvaluating"));
        String text = p.get("text");
        List<SongData.Singer> found = new ArrayList<>();
        for (SongData.Singer s : data.singers) {
            if ((empty(type) || s.type.equals(type)) && (empty(lang) || s.lang.equals(lang))
                    && (empty(letter) || s.letter.equalsIgnoreCase(letter))
                    && (!scored || hasScoredSong(data, s)) && (empty(text) || s.name.contains(text))) {
                found.add(s);
            }
        }
        JSONArray rows = new JSONArray();
        for (SongData.Singer s : page(found, p)) {
            JSONObject row = new JSONObject(true);
            row.put("singerNo", s.singerNo);
            row.put("singerName", s.name);
            row.put("pic", "");
            row.put("letter", s.letter);
            rows.add(row);
        }
        return pageReply(rows, p);
    }

    static ApiServer.Reply songListBySinger(SongData data, Map<String, String> p) {
        String singer = p.get("singer");
        boolean scored = "1".equals(p.get("canEvaluating"));
        List<SongData.Song> found = new ArrayList<>();
        for (SongData.Song s : data.songs) {
            if (s.singer.name.equals(singer) && (!scored || s.canEvaluating)) {
                found.add(s);
            }
        }
        return songRows(page(found, p), p);
    }

    /** Songs whose name or singer holds the text, case ignored. */
    static ApiServer.Reply songListByText(SongData data, Map<String, String> p) {
        String text = p.get("text");
        if (empty(text) || text.trim().isEmpty()) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no search text");
        }
        return songRows(page(matching(data, text), p), p);
    }

    /** Songs whose name or singer holds the text (trimmed), case ignored. */
    static List<SongData.Song> matching(SongData data, String text) {
        text = text.trim().toLowerCase(Locale.ROOT);
        List<SongData.Song> found = new ArrayList<>();
        for (SongData.Song s : data.songs) {
            if (s.name.toLowerCase(Locale.ROOT).contains(text) || s.singer.name.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(s);
            }
        }
        return found;
    }

    /** "Guess you like": the most popular songs not yet ordered in the room. */
    static ApiServer.Reply guess(SongData data, Map<String, String> p) {
        List<SongData.Song> queued = new ArrayList<>();
        for (SongData.Order o : data.queue(p.get("ktvCode"), p.get("roomCode"))) {
            queued.add(o.song);
        }
        List<SongData.Song> found = new ArrayList<>(data.songs);
        found.removeAll(queued);
        found.sort(Comparator.comparingInt((SongData.Song s) -> s.hot).reversed());
        return songRows(page(found, p), p);
    }

    static ApiServer.Reply topic(SongData data) {
        JSONArray rows = new JSONArray();
        for (SongData.Topic t : data.topics) {
            JSONObject row = new JSONObject(true);
            row.put("tid", t.tid);
            row.put("name", t.name);
            row.put("pic", "");
            rows.add(row);
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    static ApiServer.Reply topicDetail(SongData data, Map<String, String> p) {
        SongData.Topic t = data.topic((int) KtvServices.number(p, "tid"));
        if (t == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such topic");
        }
        return songRows(page(t.songs, p), p);
    }

    /** The room's queue, first the song singing now, with who ordered each song. */
    static ApiServer.Reply songList(SongData data, Map<String, String> p) {
        if (empty(p.get("ktvCode")) || empty(p.get("roomCode"))) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no room");
        }
        JSONArray rows = new JSONArray();
        for (SongData.Order o : page(data.queue(p.get("ktvCode"), p.get("roomCode")), p)) {
            JSONObject row = songRow(o.song);
            row.put("rid", o.rid);
            row.put("recoderid", o.rid);
            row.put("userName", o.user == null ? "" : o.user.username);
            rows.add(row);
        }
        // an empty queue has no data (106), which the ordered tab counts as no songs
        if (rows.isEmpty()) {
            return new ApiServer.Reply(ApiServer.LAST_PAGE, "no more data", 0, "[]");
        }
        return pageReply(rows, p);
    }

    /** Orders a song: it goes to the end of the room's queue; the reply names the order. */
    static ApiServer.Reply onSong(SongData data, RoomData rooms, UserData users, Map<String, String> p) {
        if (empty(p.get("ktvCode")) || empty(p.get("roomCode"))) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no room");
        }
        SongData.Song song = data.song(p.get("sid"));
        if (song == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
        }
        SongData.Order o = data.order(p.get("ktvCode"), p.get("roomCode"), song);
        // The room's own queue is what nowSong reads: the ordered song is sung in its turn.
        RoomData.Room room = rooms.room(p.get("ktvCode"), p.get("roomCode"));
        UserData.User who = empty(p.get("uid")) ? null : users.byUid(Integer.parseInt(p.get("uid")));
        o.user = who;
        if (room != null && who != null) {
            room.queue.add(new RoomData.Turn(who, song.name, song.singer.name));
        }
        if (who != null) {
            data.ordered(who.uid, song);
        }
        JSONObject body = new JSONObject(true);
        body.put("rid", o.rid);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    private static boolean hasScoredSong(SongData data, SongData.Singer singer) {
        for (SongData.Song s : data.songs) {
            if (s.singer == singer && s.canEvaluating) {
                return true;
            }
        }
        return false;
    }

    private static ApiServer.Reply songRows(List<SongData.Song> songs, Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (SongData.Song s : songs) {
            rows.add(songRow(s));
        }
        return pageReply(rows, p);
    }

    static JSONObject songRow(SongData.Song s) {
        JSONObject row = new JSONObject(true);
        row.put("sid", s.sid);
        row.put("songName", s.name);
        row.put("singer", s.singer.name);
        row.put("canSing", 1);
        row.put("canEvaluating", s.canEvaluating ? 1 : 0);
        row.put("difficulty", s.difficulty);
        row.put("songType", s.songType);
        row.put("pic", "");
        return row;
    }

    /** Pages count from 1; a page past the end is empty. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int from = (int) Math.min(all.size(), (pageNumber(p) - 1L) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /**
     * An empty first page is an empty list (nothing matched, the app says so itself); an empty
     * later page answers 106, which the app shows as "last page".
     */
    private static ApiServer.Reply pageReply(JSONArray rows, Map<String, String> p) {
        if (rows.isEmpty() && pageNumber(p) > 1) {
            return new ApiServer.Reply(ApiServer.LAST_PAGE, "no more data", 0, "[]");
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    private static int pageNumber(Map<String, String> p) {
        String page = p.get("page");
        return page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
