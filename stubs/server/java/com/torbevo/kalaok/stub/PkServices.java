/*
 * Stand-in for the app's JSON API: the PK (fight-song) matches, with their own small data on
 * UserData's users. A match waits for a challenger, plays, and is finished with the two singers'
 * scores; the winner is the one with the higher PK score (singing plus popularity), and a full win
 * is one where the winner leads in both.
 *   getPkRecordList  (caller) -> {fullWinCount, winCount, lostCount, records: the caller's finished
 *                    matches, newest first {pkNo, winner, songName, creator, challenger}}, each side
 *                    {userId, username, avatar, sex, city, ktvName}
 * The caller is the uid and utoken of a login; else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
    public final List<Match> matches = new ArrayList<>();

    private PkServices(UserData users) {
        this.users = users;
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

    public static PkServices register(ApiServer api, UserData users) {
        PkServices s = new PkServices(users);
        api.register("getPkRecordList", Signed.wrap(s::records));
        return s;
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
