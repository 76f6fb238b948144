/*
 * Stand-in for the in-house event-log collector: the service clientLog keeps each event the app
 * reports (uid, sid, beginTime, endTime, loc, evt, logType, obj, extra and the path it was sent to).
 */
package com.torbevo.kalaok.stub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogServices {

    /** The events received, oldest first. */
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    public static LogServices register(ApiServer server) {
        LogServices s = new LogServices();
        server.register("clientLog", p -> {
            if (p.get("evt") == null || p.get("path") == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "evt and path are needed");
            }
            s.events.add(new HashMap<>(p));
            return ApiServer.Reply.ok(0, "{}");
        });
        return s;
    }
}
