/*
 * Stand-in for the app's JSON API: the PK (fight-song) matches, with their own small data on
 * UserData's users. A match waits for a challenger, plays, and is finished with the two singers'
 * scores; the winner is the one with the higher PK score (singing plus popularity), and a full win
 * is one where the winner leads in both.
 *   getPkRecordList  (caller) -> {fullWinCount, winCount, lostCount, records: the caller's finished
 *                    matches, newest first {pkNo, winner, songName, creator, challenger}}, each side
 *                    {userId, username, avatar, sex, city, ktvName}
 *   getListOfPkRoom  {batchNo, ktvCode, roomCode} -> {batchNo, list: the waiting matches {pkNo, userId,
 *                    username, avatar, sex, fullWinCount, city, ktvName, songName, singer, resCode}}
 *   getPkRanking     -> the users with finished matches, most wins first {userId, username, avatar,
 *                    sex, winCount, lostCount, fullWinCount}
 *   createPk         (caller) {sid, ktvCode, roomCode} -> a waiting match of the song; the caller may
 *                    have one waiting match (else 101)
 *   challengePk      (caller) {pkNo, ktvCode, roomCode} -> the waiting match of another user plays
 *                    with the caller as challenger; else 101
 *   both answer an asynchronous request {reqID, pollInterval, pollCount, expire}, and
 *   getAsyncResult   {reqID} -> its outcome: 100 with {pkNo}, or the error's code and message
 *   cancelPk         (caller) {pkNo} -> removes the caller's own waiting match; else 101
 *   getPkInfo        {pkNo} -> {pkNo, status (as the app names it: CREATE_SUCCESS waiting, START_SUCCESS
 *                    playing, END finished), songName, singer, creator, challenger {userId, roomCode,
 *                    username, avatar, sex, singScore, popularScore, pkScore}, winner, winNote, fighting}
 *   getRecommendSongListForPk -> {count, songs: the songs that are scored (a PK needs scores), the
 *                    most sung first {sid, songName, singer, difficulty, canEvaluating}}
 * finish(pkNo, ...) ends a playing match with the scores the room's singing gave.
 * A match that starts (a challenge) or ends (finish) tells both sides' rooms: a command pkStatusChange
 * {pkNo, status} in each room's group (RoomChatServices); a side's room is the one its request named,
 * else the room the user is in.
 * The caller is the uid and utoken of a login; else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkServices {

    public static final String WAITING = "waiting";
    public static final String PLAYING = "playing";
    public static final String FINISHED = "finished";

    public static class Match {
        public final String pkNo;
        public final int creator;
        public final String songName;
        public final String singer;
        public final String ktvName;
        public String status = WAITING;
        public int challenger;
        public int creatorSingScore;
        public int creatorPopularScore;
        public int challengerSingScore;
        public int challengerPopularScore;
        public String creatorRoom = "";
        public String challengerRoom = "";
        public String creatorKtv = "";
        public String challengerKtv = "";

        Match(String pkNo, int creator, String songName, String singer, String ktvName) {
            this.pkNo = pkNo;
            this.creator = creator;
            this.songName = songName;
            this.singer = singer;
            this.ktvName = ktvName;
        }

        /** The uid of the winner of a finished match, by its scores; 0 while undecided. */
        public int winner() {
            int a = creatorSingScore + creatorPopularScore;
            int b = challengerSingScore + challengerPopularScore;
            if (!FINISHED.equals(status) || a == b) {
                return 0;
            }
            return a > b ? creator : challenger;
        }

        boolean fullWin() {
            int w = winner();
            return w == creator ? creatorSingScore > challengerSingScore && creatorPopularScore > challengerPopularScore
                    : w != 0 && challengerSingScore > creatorSingScore && challengerPopularScore > creatorPopularScore;
        }
    }

    private final UserData users;
    private final SongData songs;
    public final List<Match> matches = new ArrayList<>();
    private final Map<String, ApiServer.Reply> outcomes = new HashMap<>();
    private int nextPk = 2000;
    private RoomData rooms;
    private RoomChatServices chat;

    private PkServices(UserData users, SongData songs) {
        this.users = users;
        this.songs = songs;
        Match m = new Match("PK1001", 1002, "后来", "刘若英", "星光KTV");
        m.challenger = 1001;
        m.creatorSingScore = 88;
        m.creatorPopularScore = 12;
        m.challengerSingScore = 80;
        m.challengerPopularScore = 9;
        m.status = FINISHED;
        matches.add(m);
        matches.add(new Match("PK1002", 1003, "小幸运", "田馥甄", "星光KTV"));
        matches.add(new Match("PK1003", 1004, "光年之外", "邓紫棋", "欢唱KTV"));
    }

    public static PkServices register(ApiServer api, UserData users, SongData songs) {
        PkServices s = new PkServices(users, songs);
        api.register("getPkRecordList", Signed.wrap(s::records));
        api.register("getListOfPkRoom", Signed.wrap(s::rooms));
        api.register("getPkRanking", Signed.wrap(s::ranking));
        api.register("createPk", Signed.wrap(s::create));
        api.register("challengePk", Signed.wrap(s::challenge));
        api.register("getAsyncResult", Signed.wrap(s::outcome));
        api.register("cancelPk", Signed.wrap(s::cancel));
        api.register("getPkInfo", Signed.wrap(s::info));
        api.register("getRecommendSongListForPk", Signed.wrap(s::recommended));
        return s;
    }

    /** The rooms and their group chats that hear of a match's new state. */
    public void tellRooms(RoomData rooms, RoomChatServices chat) {
        this.rooms = rooms;
        this.chat = chat;
    }

    /** The match's new state as a command to the rooms of its two sides. */
    private void announce(Match m) {
        JSONObject extra = new JSONObject(true);
        extra.put("pkNo", m.pkNo);
        extra.put("status", statusName(m.status));
        RoomData.Room a = roomOf(m.creator, m.creatorKtv, m.creatorRoom);
        RoomData.Room b = roomOf(m.challenger, m.challengerKtv, m.challengerRoom);
        if (a != null) {
            chat.command(a, "pkStatusChange", extra);
        }
        if (b != null && b != a) {
            chat.command(b, "pkStatusChange", extra);
        }
    }

    /** The room a side's request named, else the room the user is in; null if none. */
    private RoomData.Room roomOf(int uid, String ktvCode, String roomCode) {
        RoomData.Room named = rooms.room(ktvCode, roomCode);
        if (named != null) {
            return named;
        }
        for (RoomData.Room r : rooms.rooms) {
            for (UserData.User u : r.users) {
                if (u.uid == uid) {
                    return r;
                }
            }
        }
        return null;
    }

    public Match match(String pkNo) {
        synchronized (matches) {
            for (Match m : matches) {
                if (m.pkNo.equals(pkNo)) {
                    return m;
                }
            }
            return null;
        }
    }

    /** Ends a playing match with the two singers' scores; false when it is not playing. */
    public boolean finish(String pkNo, int creatorSing, int creatorPopular, int challengerSing, int challengerPopular) {
        synchronized (matches) {
            Match m = match(pkNo);
            if (m == null || !PLAYING.equals(m.status)) {
                return false;
            }
            m.creatorSingScore = creatorSing;
            m.creatorPopularScore = creatorPopular;
            m.challengerSingScore = challengerSing;
            m.challengerPopularScore = challengerPopular;
            m.status = FINISHED;
            announce(m);
            return true;
        }
    }

    ApiServer.Reply rooms(Map<String, String> p) {
        synchronized (matches) {
            JSONArray list = new JSONArray();
            for (Match m : matches) {
                if (!WAITING.equals(m.status)) {
                    continue;
                }
                UserData.User u = users.byUid(m.creator);
                JSONObject r = new JSONObject(true);
                r.put("pkNo", m.pkNo);
                r.put("userId", u.uid);
                r.put("username", u.username);
                r.put("avatar", u.avatar);
                r.put("sex", u.sex);
                r.put("fullWinCount", count(u.uid)[2]);
                r.put("city", "北京市");
                r.put("ktvName", m.ktvName);
                r.put("songName", m.songName);
                r.put("singer", m.singer);
                r.put("resCode", ApiServer.OK);
                list.add(r);
            }
            JSONObject o = new JSONObject(true);
            o.put("batchNo", "B" + matches.size());
            o.put("list", list);
            return ApiServer.Reply.ok(list.size(), o.toJSONString());
        }
    }

    ApiServer.Reply recommended(Map<String, String> p) {
        List<SongData.Song> scored = new ArrayList<>();
        for (SongData.Song song : songs.songs) {
            if (song.canEvaluating) {
                scored.add(song);
            }
        }
        scored.sort((a, b) -> b.hot - a.hot);
        JSONArray list = new JSONArray();
        for (SongData.Song song : scored) {
            list.add(SongServices.songRow(song));
        }
        JSONObject o = new JSONObject(true);
        o.put("count", list.size());
        o.put("songs", list);
        return ApiServer.Reply.ok(list.size(), o.toJSONString());
    }

    ApiServer.Reply ranking(Map<String, String> p) {
        synchronized (matches) {
            List<UserData.User> ranked = new ArrayList<>();
            for (UserData.User u : users.users) {
                int[] c = count(u.uid);
                if (c[0] + c[1] > 0) {
                    ranked.add(u);
                }
            }
            ranked.sort((a, b) -> count(b.uid)[0] - count(a.uid)[0]);
            JSONArray rows = new JSONArray();
            for (UserData.User u : ranked) {
                int[] c = count(u.uid);
                JSONObject r = new JSONObject(true);
                r.put("userId", u.uid);
                r.put("username", u.username);
                r.put("avatar", u.avatar);
                r.put("sex", u.sex);
                r.put("winCount", c[0]);
                r.put("lostCount", c[1]);
                r.put("fullWinCount", c[2]);
                rows.add(r);
            }
            return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
        }
    }

    /** Wins, losses and full wins of a user's finished matches. */
    private int[] count(int uid) {
        int[] c = new int[3];
        for (Match m : matches) {
            if (!FINISHED.equals(m.status) || (m.creator != uid && m.challenger != uid) || m.winner() == 0) {
                continue;
            }
            if (m.winner() == uid) {
                c[0]++;
                if (m.fullWin()) {
                    c[2]++;
                }
            } else {
                c[1]++;
            }
        }
        return c;
    }

    ApiServer.Reply create(Map<String, String> p) {
        synchronized (matches) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            SongData.Song song = songs.song(p.get("sid"));
            ApiServer.Reply outcome;
            if (song == null) {
                outcome = ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
            } else if (waitingOf(caller.uid) != null) {
                outcome = ApiServer.Reply.error(ApiServer.BAD_REQUEST, "you have a waiting PK");
            } else {
                Match m = new Match("PK" + (nextPk++), caller.uid, song.name, song.singer.name, "星光KTV");
                m.creatorRoom = String.valueOf(p.get("roomCode"));
                m.creatorKtv = String.valueOf(p.get("ktvCode"));
                matches.add(m);
                outcome = ApiServer.Reply.ok(1, pkBody(m));
            }
            return asyncReply(outcome);
        }
    }

    ApiServer.Reply challenge(Map<String, String> p) {
        synchronized (matches) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            Match m = match(p.get("pkNo"));
            ApiServer.Reply outcome;
            if (m == null || !WAITING.equals(m.status) || m.creator == caller.uid) {
                outcome = ApiServer.Reply.error(ApiServer.BAD_REQUEST, "this PK can't be challenged");
            } else {
                m.challenger = caller.uid;
                m.challengerRoom = String.valueOf(p.get("roomCode"));
                m.challengerKtv = String.valueOf(p.get("ktvCode"));
                m.status = PLAYING;
                announce(m);
                outcome = ApiServer.Reply.ok(1, pkBody(m));
            }
            return asyncReply(outcome);
        }
    }

    private ApiServer.Reply asyncReply(ApiServer.Reply outcome) {
        String reqID = "REQ" + (outcomes.size() + 1);
        outcomes.put(reqID, outcome);
        JSONObject o = new JSONObject(true);
        o.put("reqID", reqID);
        o.put("pollInterval", 1);
        o.put("pollCount", 3);
        o.put("expire", 30);
        return ApiServer.Reply.ok(1, o.toJSONString());
    }

    private static String pkBody(Match m) {
        JSONObject o = new JSONObject(true);
        o.put("pkNo", m.pkNo);
        return o.toJSONString();
    }

    ApiServer.Reply outcome(Map<String, String> p) {
        synchronized (matches) {
            ApiServer.Reply r = outcomes.get(p.get("reqID"));
            return r != null ? r : ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such request");
        }
    }

    private Match waitingOf(int uid) {
        for (Match m : matches) {
            if (m.creator == uid && WAITING.equals(m.status)) {
                return m;
            }
        }
        return null;
    }

    ApiServer.Reply cancel(Map<String, String> p) {
        synchronized (matches) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            Match m = match(p.get("pkNo"));
            if (m == null || m.creator != caller.uid || !WAITING.equals(m.status)) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "not your waiting PK");
            }
            matches.remove(m);
            return ApiServer.Reply.ok(0, "{}");
        }
    }

    ApiServer.Reply info(Map<String, String> p) {
        synchronized (matches) {
            Match m = match(p.get("pkNo"));
            if (m == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such PK");
            }
            JSONObject o = new JSONObject(true);
            o.put("pkNo", m.pkNo);
            o.put("status", statusName(m.status));
            o.put("songName", m.songName);
            o.put("singer", m.singer);
            o.put("creator", player(m.creator, m.creatorRoom, m.creatorSingScore, m.creatorPopularScore));
            if (m.challenger != 0) {
                o.put("challenger", player(m.challenger, m.challengerRoom, m.challengerSingScore, m.challengerPopularScore));
            }
            o.put("winner", m.winner());
            if (m.winner() != 0) {
                o.put("winNote", users.byUid(m.winner()).username + (m.fullWin() ? " wins outright" : " wins"));
            }
            o.put("fighting", PLAYING.equals(m.status));
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    /** A match's state as the app's PK status names it (EPkMsgStatus). */
    static String statusName(String status) {
        return WAITING.equals(status) ? "CREATE_SUCCESS" : PLAYING.equals(status) ? "START_SUCCESS" : "END";
    }

    private JSONObject player(int uid, String roomCode, int sing, int popular) {
        UserData.User u = users.byUid(uid);
        JSONObject o = new JSONObject(true);
        o.put("userId", u.uid);
        o.put("roomCode", roomCode);
        o.put("username", u.username);
        o.put("avatar", u.avatar);
        o.put("sex", String.valueOf(u.sex));
        o.put("singScore", sing);
        o.put("popularScore", popular);
        o.put("pkScore", sing + popular);
        return o;
    }

    ApiServer.Reply records(Map<String, String> p) {
        synchronized (matches) {
            UserData.User caller = KFriendServices.requester(users, p);
            if (caller == null) {
                return ApiServer.Reply.error(CoinServices.NO_SESSION, "please log in");
            }
            int win = 0, lost = 0, fullWin = 0;
            JSONArray records = new JSONArray();
            for (int i = matches.size() - 1; i >= 0; i--) {
                Match m = matches.get(i);
                if (!FINISHED.equals(m.status) || (m.creator != caller.uid && m.challenger != caller.uid)) {
                    continue;
                }
                if (m.winner() == caller.uid) {
                    win++;
                    if (m.fullWin()) {
                        fullWin++;
                    }
                } else if (m.winner() != 0) {
                    lost++;
                }
                JSONObject r = new JSONObject(true);
                r.put("pkNo", m.pkNo);
                r.put("winner", m.winner());
                r.put("songName", m.songName);
                r.put("creator", side(m.creator, m.ktvName));
                r.put("challenger", side(m.challenger, m.ktvName));
                records.add(r);
            }
            JSONObject o = new JSONObject(true);
            o.put("fullWinCount", fullWin);
            o.put("winCount", win);
            o.put("lostCount", lost);
            o.put("records", records);
            return ApiServer.Reply.ok(records.size(), o.toJSONString());
        }
    }

    private JSONObject side(int uid, String ktvName) {
        UserData.User u = users.byUid(uid);
        JSONObject o = new JSONObject(true);
        o.put("userId", u.uid);
        o.put("username", u.username);
        o.put("avatar", u.avatar);
        o.put("sex", String.valueOf(u.sex));
        o.put("city", "北京市");
        o.put("ktvName", ktvName);
        return o;
    }
}
