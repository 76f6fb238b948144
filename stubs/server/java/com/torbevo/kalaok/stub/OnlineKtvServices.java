/*
 * Stand-in for the API's online KTV list: the node stand-in's rooms, one a venue, with how many
 * users are in each.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class OnlineKtvServices {

    public static void register(ApiServer api, KtvData ktv, NodeServer node) {
        api.register("getOnlineKtvList", Signed.wrap(p -> onlineKtvList(ktv, node, p)));
    }

    static ApiServer.Reply onlineKtvList(KtvData ktv, NodeServer node, Map<String, String> p) {
        JSONArray rows = new JSONArray();
        synchronized (node) {
            for (KtvData.Venue v : KtvServices.page(ktv.venues, p)) {
                JSONObject row = new JSONObject(true);
                row.put("logo", "");
                row.put("KtvCode", v.ktvCode);
                row.put("KtvName", v.name);
                row.put("pic", "");
                row.put("onlineCount", node.rooms.get(v.ktvCode).users.size());
                rows.add(row);
            }
        }
        return KtvServices.pageReply(rows);
    }
}
