/*
 * Stand-in for the app's JSON API: the services of the nearby-KTV screen and the version check,
 * answered from KtvData.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class KtvServices {

    public static final int PAGE_SIZE = 10;
    /** The file name of the newest version's package, served under /download/. */
    static final String APK = "kalaok.apk";

    public static void register(ApiServer server, KtvData data) {
        server.data = data;
        server.register("version", Signed.wrap(p -> version(server, data, p)));
        server.register("nearbyKtv", p -> nearbyKtv(data, p));
        server.register("nearbyDiscount", p -> nearbyDiscount(server, data, p));
    }

    static ApiServer.Reply version(ApiServer server, KtvData data, Map<String, String> p) {
        if (!"android".equals(p.get("type"))) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown type: " + p.get("type"));
        }
        JSONObject body = new JSONObject(true);
        body.put("url", server.address() + "/download/" + APK);
        body.put("version", data.version);
        body.put("note", "");
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    static ApiServer.Reply nearbyKtv(KtvData data, Map<String, String> p) {
        double latitude = number(p, "latitude");
        double longitude = number(p, "longitude");
        JSONArray rows = new JSONArray();
        for (KtvData.Venue v : page(data.venuesNear(latitude, longitude), p)) {
            JSONObject row = new JSONObject(true);
            row.put("id", v.id);
            row.put("name", v.name);
            row.put("url", "");
            row.put("range", KtvData.range(KtvData.distance(latitude, longitude, v)));
            row.put("level", v.level);
            row.put("address", v.address);
            row.put("phone", v.phone);
            rows.add(row);
        }
        return pageReply(rows);
    }

    static ApiServer.Reply nearbyDiscount(ApiServer server, KtvData data, Map<String, String> p) {
        double latitude = number(p, "latitude");
        double longitude = number(p, "longitude");
        JSONArray rows = new JSONArray();
        for (KtvData.Discount d : page(data.discountsNear(latitude, longitude), p)) {
            JSONObject row = new JSONObject(true);
            row.put("id", d.id);
            row.put("type", d.type);
            row.put("logo", "");
            row.put("title", d.title);
            row.put("beginTime", d.beginTime);
            row.put("endTime", d.endTime);
            row.put("ktvName", d.venue.name);
            row.put("pic", "");
            row.put("context", d.context);
            row.put("url", server.address() + "/discount/" + d.id);
            row.put("actionTime", "");
            rows.add(row);
        }
        return pageReply(rows);
    }

    /** Pages count from 1; a page past the end is empty. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        String page = p.get("page");
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = (int) Math.min(all.size(), (n - 1L) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Rows answer 100; no rows answer 106, which the app shows as "last page". */
    static ApiServer.Reply pageReply(JSONArray rows) {
        if (rows.isEmpty()) {
            return new ApiServer.Reply(ApiServer.LAST_PAGE, "no more data", 0, "[]");
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    static double number(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
