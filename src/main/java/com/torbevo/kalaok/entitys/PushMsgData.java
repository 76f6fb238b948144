/*
 * Carries one pushed friend message as a JSON-mapped bean; every field starts unset, with user_id
 * 0 and timestamp null.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

/**
 * desc:推送的好友消息
 */
public class PushMsgData implements Jsonable {
    public String type = null;
    public String msgid = null;
    public String content = null;
    public Long timestamp = null;
    public int user_id = 0;
    public String username = null;
    public String avatar = null;
}
