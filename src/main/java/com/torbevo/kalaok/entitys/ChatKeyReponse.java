/*
 * JSON reply carrying a key with its signature and timestamp, all empty until filled.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatKeyReponse implements Jsonable {
    public String key = null;
    public String signature = null;
    public long timestamp = 0;
}
