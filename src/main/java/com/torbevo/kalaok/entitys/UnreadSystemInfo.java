/*
 * An unread system message, JSON-mapped and serializable; it keeps both a receive timestamp and a
 * separate time value.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class UnreadSystemInfo implements Jsonable, Serializable {
    public String msgid;
    public String type;
    public String content;
    public long user_id;
    public String username;
    public String avatar;
    public long timestamp;//收到时间戳
    public long time;
}
