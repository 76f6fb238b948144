/*
 * JSON payload holding a single user id, null until set.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatOnlineMsgData implements Jsonable {
	public String uid = null;

}
