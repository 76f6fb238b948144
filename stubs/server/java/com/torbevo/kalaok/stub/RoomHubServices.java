/*
 * Stand-in for the app's JSON API: the other version's room hub, answered from RoomData's rooms with
 * data of its own for each room (the room's games).
 *   gamelist {ktvCode, roomCode} -> the room's games [{id, name, photo, gameState, gameingNum, gameHelp}];
 *            an unknown room: 101
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomHubServices {

    public static final int UNKNOWN_ROOM = 101;

    /** A game that can be played in a room. */
    public static class Game {
        public final int id;
        public final String name;
        public final String help;
        public String state;
        public int playing;

        Game(int id, String name, String help, String state, int playing) {
            this.id = id;
            this.name = name;
            this.help = help;
            this.state = state;
            this.playing = playing;
        }
    }

    private final RoomData rooms;
    /** Each room's games, by "ktvCode/roomCode". */
    public final Map<String, List<Game>> games = new HashMap<>();

    private RoomHubServices(RoomData rooms) {
        this.rooms = rooms;
        for (RoomData.Room r : rooms.rooms) {
            List<Game> list = new ArrayList<>();
            list.add(new Game(1, "猜歌名", "听前奏猜出歌名", "进行中", r.users.size()));
            list.add(new Game(2, "猜分数", "猜下一首歌的得分", "未开始", 0));
            games.put(key(r), list);
        }
    }

    public static RoomHubServices register(ApiServer api, RoomData rooms) {
        RoomHubServices s = new RoomHubServices(rooms);
        api.register("gamelist", Signed.wrap(s::gameList));
        return s;
    }

    private static String key(RoomData.Room r) {
        return r.ktvCode + "/" + r.roomCode;
    }

    ApiServer.Reply gameList(Map<String, String> p) {
        RoomData.Room r = rooms.room(String.valueOf(p.get("ktvCode")), String.valueOf(p.get("roomCode")));
        if (r == null) {
            return ApiServer.Reply.error(UNKNOWN_ROOM, "no such room");
        }
        JSONArray list = new JSONArray();
        synchronized (games) {
            for (Game g : games.get(key(r))) {
                JSONObject o = new JSONObject(true);
                o.put("id", g.id);
                o.put("name", g.name);
                o.put("photo", "");
                o.put("gameState", g.state);
                o.put("gameingNum", g.playing);
                o.put("gameHelp", g.help);
                list.add(o);
            }
        }
        return ApiServer.Reply.ok(list.size(), list.toJSONString());
    }
}
