/*
 * JSON login payload: uid, utoken and lastTimestamp, which default to null, null and 0.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatLoginMsgData implements Jsonable {
	public String uid = null;
	public String utoken = null;
	public long lastTimestamp = 0;
}
