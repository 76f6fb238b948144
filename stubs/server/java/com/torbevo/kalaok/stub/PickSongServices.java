/*
 * Stand-in for the app's JSON API: the other version's song picking, ordered songs and play
 * control (com.iflytek.ui.picksong, com.iflytek.ui.fragment.AlreadyPointFragment), in its signed
 * form (Signed), answered from SongData, the same songs as SongServices:
 *   recommendSinger {lang}          -> [{source, pic}]: the singer kinds of the language
 *   searchSong {text, page}         -> the singers whose name holds the text (isSinger), then the
 *                                      songs whose name or singer holds it; no text: 101
 *   songFavorites / songHistory {page} -> the caller's favourite / ordered songs, the latest first
 *   favorSong, onlineFavorSong {sid, opt 1 add / 2 remove}, cleanSongFavorites, cleanOnlineSongFavorites, cleanSongHistory
 *   sungList {ktvCode, roomCode, page} -> the songs the room has sung, the latest first
 *   playControl {ktvCode, roomCode, type, value|recoderid} -> changes the room's player: 1 stop and
 *                                      9 cut end the song sung now (the next one begins), 2 pause or
 *                                      go on, 3 sing again, 4 original voice or accompaniment, 5 mute,
 *                                      6 / 7 volume up / down, 8 / 13 microphone up / down,
 *                                      10 sing the order recoderid now, 12 take the order recoderid
 *                                      out of the queue
 *   deleteSongHistory {sid}         -> takes the song out of the caller's ordered songs
 *   checkRequestSong {rid}          -> {recoderid}: the order, once it is queued
 *   singHistory {sid, page}         -> {max, ranking, list}: who sang the song, the best score first
 *   GET /lyrics/<sid>.xml           -> the song's lyrics as the app's lyric files hold them:
 *                                      <lyrics><sentence><tone begin end><word>, a tone a character
 *                                      (a word in Latin script), each line LINE_SECONDS long; 404 for
 *                                      an unknown song
 *   GET /lyrics/<sid>.TextGrid      -> the same lines as a scored song's TextGrid: a silent interval,
 *                                      then an interval a line
 *                                      Both files come as the app's decryptCacheFile reads them: the
 *                                      text gzipped, AES-encrypted (ECB, PKCS5) with the key the app
 *                                      gives, zero-padded to 16 bytes, in Base64.
 * Services of the same name as SongServices' (the first version's plain form) answer a plain form
 * there and the signed form here. The caller is the header's uid and utoken (a login's); else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PickSongServices {

    public static final int NO_SESSION = 102;

    private final SongData data;
    private final RoomData rooms;
    private final UserData users;

    private PickSongServices(SongData data, RoomData rooms, UserData users) {
        this.data = data;
        this.rooms = rooms;
        this.users = users;
    }

    public static void register(ApiServer api, SongData data, RoomData rooms, UserData users) {
        PickSongServices s = new PickSongServices(data, rooms, users);
        api.register("recommendSinger", both(p -> SongServices.recommendSinger(data, p), s::recommendSinger));
        api.register("searchSong", Signed.wrap(s::searchSong));
        api.register("songFavorites", Signed.wrap(p -> s.mine(p, true)));
        api.register("songHistory", Signed.wrap(p -> s.mine(p, false)));
        api.register("favorSong", Signed.wrap(s::favorSong));
        api.register("onlineFavorSong", Signed.wrap(s::favorSong));
        api.register("cleanOnlineSongFavorites", Signed.wrap(p -> s.clean(p, true)));
        api.register("cleanSongFavorites", Signed.wrap(p -> s.clean(p, true)));
        api.register("cleanSongHistory", Signed.wrap(p -> s.clean(p, false)));
        api.register("deleteSongHistory", Signed.wrap(s::deleteSongHistory));
        api.register("sungList", Signed.wrap(s::sungList));
        api.register("playControl", Signed.wrap(s::playControl));
        api.register("checkRequestSong", Signed.wrap(s::checkRequestSong));
        api.register("singHistory", Signed.wrap(s::singHistory));
        api.handle("/lyrics/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/lyrics/".length());
            int dot = name.lastIndexOf('.');
            List<String> lines = dot < 0 ? null : data.lyrics.get(name.substring(0, dot));
            String type = dot < 0 ? "" : name.substring(dot);
            if (lines == null || !type.equals(".xml") && !type.equals(".TextGrid")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ApiServer.send(ex, "text/plain", lyricFile(type.equals(".xml") ? lyricsXml(lines) : textGrid(lines)));
        });
    }

    /** The key the app's decryptCacheFile reads lyric files with. */
    static final String LYRIC_KEY = "YOUR_KEY";

    /** A lyric file as the app reads it: the text gzipped, AES-encrypted with LYRIC_KEY, in Base64. */
    static String lyricFile(String text) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(LYRIC_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return Base64.getEncoder().encodeToString(aes.doFinal(zipped.toByteArray()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The lines as a Praat TextGrid: a silent interval of a second, then LINE_SECONDS a line. */
    static String textGrid(List<String> lines) {
        StringBuilder grid = new StringBuilder("File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n\nitem [1]:\n");
        List<String> texts = new ArrayList<>(lines);
        texts.add(0, "");
        double begin = 0;
        for (int i = 0; i < texts.size(); i++) {
            double end = begin + (i == 0 ? 1 : SongData.LINE_SECONDS);
            grid.append(String.format(Locale.ROOT, "    intervals [%d]:\n        xmin = %.3f\n        xmax = %.3f\n        text = \"%s\"\n",
                    i + 1, begin, end, texts.get(i).replace("\"", "\"\"")));
            begin = end;
        }
        return grid.toString();
    }

    /** The lines as a lyric file: each line's tones share its time evenly. */
    static String lyricsXml(List<String> lines) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lyrics>\n");
        double begin = 0;
        for (String line : lines) {
            List<String> tones = new ArrayList<>();
            for (String word : line.split(" ")) {
                if (word.matches("[A-Za-z]+")) {
                    tones.add(word);
                } else {
                    word.codePoints().forEach(c -> tones.add(new String(Character.toChars(c))));
                }
            }
            xml.append("  <sentence>\n");
            double step = SongData.LINE_SECONDS / tones.size();
            for (String tone : tones) {
                xml.append(String.format(Locale.ROOT, "    <tone begin=\"%.3f\" end=\"%.3f\"><word>%s</word></tone>\n",
                        begin, begin + step, tone));
                begin += step;
            }
            xml.append("  </sentence>\n");
        }
        return xml.append("</lyrics>\n").toString();
    }

    /** The plain form to the first version's service, the signed form to this one. */
    private static ApiServer.Service both(ApiServer.Service plain, ApiServer.Service signed) {
        ApiServer.Service opened = Signed.wrap(signed);
        return p -> p.get("data_e") == null ? plain.call(p) : opened.call(p);
    }

    ApiServer.Reply recommendSinger(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (String type : new String[] {SongData.MAN, SongData.WOMAN, SongData.GROUP}) {
            for (SongData.Singer s : data.singers) {
                if (s.type.equals(type) && s.lang.equals(p.get("lang"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("source", type);
                    row.put("pic", "");
                    rows.add(row);
                    break;
                }
            }
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    ApiServer.Reply searchSong(Map<String, String> p) {
        String text = p.get("text") == null ? "" : p.get("text").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no search text");
        }
        UserData.User me = KFriendServices.requester(users, p);
        List<JSONObject> found = new ArrayList<>();
        for (SongData.Singer s : data.singers) {
            if (s.name.toLowerCase(Locale.ROOT).contains(text)) {
                JSONObject row = new JSONObject(true);
                row.put("isSinger", true);
                row.put("singer", s.name);
                row.put("pic", "");
                found.add(row);
            }
        }
        for (SongData.Song s : data.songs) {
            if (s.name.toLowerCase(Locale.ROOT).contains(text) || s.singer.name.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(songRow(s, me));
            }
        }
        return KtvServices.pageReply(new JSONArray(new ArrayList<>(KtvServices.page(found, p))));
    }

    /** The caller's favourite (or ordered) songs. */
    ApiServer.Reply mine(Map<String, String> p, boolean favourites) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        JSONArray rows = new JSONArray();
        synchronized (data) {
            for (SongData.Song s : KtvServices.page(favourites ? data.favourites(me.uid) : data.history(me.uid), p)) {
                rows.add(songRow(s, me));
            }
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply favorSong(Map<String, String> p) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        SongData.Song song = data.song(p.get("sid"));
        if (song == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
        }
        synchronized (data) {
            List<SongData.Song> mine = data.favourites(me.uid);
            mine.remove(song);
            if ("1".equals(p.get("opt"))) {
                mine.add(0, song);
            } else if (!"2".equals(p.get("opt"))) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown opt: " + p.get("opt"));
            }
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    ApiServer.Reply clean(Map<String, String> p, boolean favourites) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        synchronized (data) {
            (favourites ? data.favourites(me.uid) : data.history(me.uid)).clear();
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    ApiServer.Reply deleteSongHistory(Map<String, String> p) {
        UserData.User me = KFriendServices.requester(users, p);
        if (me == null) {
            return ApiServer.Reply.error(NO_SESSION, "please log in");
        }
        synchronized (data) {
            if (!data.history(me.uid).remove(data.song(p.get("sid")))) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "not among the songs ordered");
            }
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    ApiServer.Reply sungList(Map<String, String> p) {
        if (rooms.room(p.get("ktvCode"), p.get("roomCode")) == null) {
            return ApiServer.Reply.error(RoomServices.ROOM_FAIL, "no such room");
        }
        UserData.User me = KFriendServices.requester(users, p);
        JSONArray rows = new JSONArray();
        for (SongData.Song s : KtvServices.page(data.sung(p.get("ktvCode"), p.get("roomCode")), p)) {
            rows.add(songRow(s, me));
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply playControl(Map<String, String> p) {
        String ktvCode = p.get("ktvCode");
        String roomCode = p.get("roomCode");
        RoomData.Room room = rooms.room(ktvCode, roomCode);
        if (room == null) {
            return ApiServer.Reply.error(RoomServices.ROOM_FAIL, "no such room");
        }
        int type = (int) KtvServices.number(p, "type");
        SongData.Player player = data.player(ktvCode, roomCode);
        synchronized (data) {
            switch (type) {
            case 1:
            case 9:
                if (data.finish(ktvCode, roomCode) == null) {
                    return ApiServer.Reply.error(RoomServices.NO_SONG, "nothing is sung now");
                }
                synchronized (rooms) {
                    if (!room.queue.isEmpty()) {
                        room.queue.remove(0);
                    }
                    room.songTime = Math.max(room.songTime + 1, System.currentTimeMillis() / 1000L);
                }
                player.paused = false;
                break;
            case 2:
                player.paused = !player.paused;
                break;
            case 3:
                synchronized (rooms) {
                    room.songTime = Math.max(room.songTime + 1, System.currentTimeMillis() / 1000L);
                }
                break;
            case 4:
                player.original = !player.original;
                break;
            case 5:
                player.muted = !player.muted;
                break;
            case 6:
                player.volume = Math.min(20, player.volume + 1);
                break;
            case 7:
                player.volume = Math.max(0, player.volume - 1);
                break;
            case 8:
                player.micVolume = Math.min(20, player.micVolume + 1);
                break;
            case 13:
                player.micVolume = Math.max(0, player.micVolume - 1);
                break;
            case 10:
                if (!data.playNow(ktvCode, roomCode, p.get("recoderid"))) {
                    return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such order");
                }
                break;
            case 12:
                if (!data.remove(ktvCode, roomCode, p.get("recoderid"))) {
                    return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such order");
                }
                break;
            default:
                break;
            }
            player.lastType = type;
        }
        return ApiServer.Reply.ok(0, "{}");
    }

    ApiServer.Reply checkRequestSong(Map<String, String> p) {
        for (SongData.Order o : data.queue(p.get("ktvCode"), p.get("roomCode"))) {
            if (o.rid.equals(p.get("rid"))) {
                JSONObject body = new JSONObject(true);
                body.put("recoderid", o.rid);
                return ApiServer.Reply.ok(1, body.toJSONString());
            }
        }
        return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such order");
    }

    ApiServer.Reply singHistory(Map<String, String> p) {
        SongData.Song song = data.song(p.get("sid"));
        if (song == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
        }
        List<SongData.Singing> found = singings(data, song.sid);
        JSONArray rows = rankRows(users, found, p);
        if (rows.isEmpty()) {
            return ApiServer.Reply.error(ApiServer.LAST_PAGE, "no more data");
        }
        JSONObject body = new JSONObject(true);
        body.put("max", found.isEmpty() ? "0" : String.valueOf(found.get(0).score));
        body.put("ranking", String.valueOf(found.size()));
        body.put("list", rows.toJSONString());
        return ApiServer.Reply.ok(rows.size(), body.toJSONString());
    }

    /** The song's singings, the best score first. */
    static List<SongData.Singing> singings(SongData data, String sid) {
        List<SongData.Singing> found = new ArrayList<>();
        synchronized (data) {
            for (SongData.Singing s : data.singings) {
                if (s.song.sid.equals(sid)) {
                    found.add(s);
                }
            }
        }
        found.sort(Comparator.comparingInt((SongData.Singing s) -> -s.score));
        return found;
    }

    /** The asked page of the singings as rank rows with their singers. */
    static JSONArray rankRows(UserData users, List<SongData.Singing> found, Map<String, String> p) {
        JSONArray rows = new JSONArray();
        int rank = (int) ((Math.max(1, KtvServices.number(p, "page")) - 1) * KtvServices.PAGE_SIZE);
        for (SongData.Singing s : KtvServices.page(found, p)) {
            UserData.User u = users.byUid(s.uid);
            JSONObject row = new JSONObject(true);
            row.put("rank", ++rank);
            row.put("uid", u.uid);
            row.put("username", u.username);
            row.put("avatar", u.avatar);
            row.put("sex", u.sex);
            row.put("birthday", u.birthday);
            row.put("sign", u.sign);
            row.put("time", s.time);
            row.put("score", String.valueOf(s.score));
            rows.add(row);
        }
        return rows;
    }

    private JSONObject songRow(SongData.Song s, UserData.User me) {
        JSONObject row = SongServices.songRow(s);
        synchronized (data) {
            row.put("isFavorite", me != null && data.favourites(me.uid).contains(s) ? 1 : 0);
        }
        return row;
    }
}
