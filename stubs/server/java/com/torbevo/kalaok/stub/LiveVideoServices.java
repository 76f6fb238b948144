/*
 * Stand-in for the app's live-video service on its JSON API (ApiServer), in the other version's
 * signed form (Signed), answered from RoomData:
 *
 *   liveVideoUrl{ktvCode, roomCode, liveId} -> {videoStreamUrls, isPrivate}: the rooms of the
 *                                     stand-in have no camera, so the list is empty and the room
 *                                     private. No such room: 105.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class LiveVideoServices {

    public static void register(ApiServer server, RoomData data) {
        server.register("liveVideoUrl", Signed.wrap(p -> liveVideoUrl(data, p)));
    }

    static ApiServer.Reply liveVideoUrl(RoomData data, Map<String, String> p) {
        synchronized (data) {
            if (data.room(p.get("ktvCode"), p.get("roomCode")) == null) {
                return ApiServer.Reply.error(RoomServices.ROOM_FAIL, "no such room");
            }
            JSONObject body = new JSONObject(true);
            body.put("videoStreamUrls", new JSONArray());
            body.put("isPrivate", 1);
            return ApiServer.Reply.ok(1, body.toJSONString());
        }
    }
}
