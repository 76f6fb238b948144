/*
 * Stand-in for the app's JSON API: the online KTV's ranks (com.iflytek.onlinektv.rank, RankAdapter),
 * in its signed form (Signed), answered from SongData's singings and UserData's accounts:
 *   onlineDayRank {page}   -> [{rank, uid, username, sid, songName, score, avatar, sex}]: the singings
 *                             of the last day, the best score first
 *   onlineMonthRank {page} -> [{rank, uid, username, sign, singCount, birthday, avatar, sex}]: the users
 *                             who sang in the last 30 days, the most songs first
 * Pages of KtvServices.PAGE_SIZE rows; an empty page answers 106.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankServices {

    private static final long DAY = 86400L;

    private final SongData songs;
    private final UserData users;

    private RankServices(SongData songs, UserData users) {
        this.songs = songs;
        this.users = users;
    }

    public static void register(ApiServer api, SongData songs, UserData users) {
        RankServices s = new RankServices(songs, users);
        api.register("onlineDayRank", Signed.wrap(s::dayRank));
        api.register("onlineMonthRank", Signed.wrap(s::monthRank));
    }

    private List<SongData.Singing> since(long seconds) {
        long from = System.currentTimeMillis() / 1000L - seconds;
        List<SongData.Singing> found = new ArrayList<>();
        synchronized (songs) {
            for (SongData.Singing s : songs.singings) {
                if (s.time >= from) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    private static int firstRank(Map<String, String> p) {
        return (int) ((Math.max(1, KtvServices.number(p, "page")) - 1) * KtvServices.PAGE_SIZE);
    }

    ApiServer.Reply dayRank(Map<String, String> p) {
        List<SongData.Singing> found = since(DAY);
        found.sort(Comparator.comparingInt((SongData.Singing s) -> -s.score));
        JSONArray rows = new JSONArray();
        int rank = firstRank(p);
        for (SongData.Singing s : KtvServices.page(found, p)) {
            UserData.User u = users.byUid(s.uid);
            JSONObject row = new JSONObject(true);
            row.put("rank", ++rank);
            row.put("uid", u.uid);
            row.put("username", u.username);
            row.put("sid", s.song.sid);
            row.put("songName", s.song.name);
            row.put("score", String.valueOf(s.score));
            row.put("avatar", u.avatar);
            row.put("sex", u.sex);
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply monthRank(Map<String, String> p) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (SongData.Singing s : since(30 * DAY)) {
            counts.merge(s.uid, 1, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> found = new ArrayList<>(counts.entrySet());
        found.sort(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getValue()));
        JSONArray rows = new JSONArray();
        int rank = firstRank(p);
        for (Map.Entry<Integer, Integer> e : KtvServices.page(found, p)) {
            UserData.User u = users.byUid(e.getKey());
            JSONObject row = new JSONObject(true);
            row.put("rank", ++rank);
            row.put("uid", u.uid);
            row.put("username", u.username);
            row.put("sign", u.sign);
            row.put("singCount", String.valueOf(e.getValue()));
            row.put("birthday", String.valueOf(u.birthday));
            row.put("avatar", u.avatar);
            row.put("sex", u.sex);
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }
}
