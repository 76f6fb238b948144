/*
 * JSON payload holding a single message id, null until set.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatReplyMsgData implements Jsonable {
	public String msgid = null;

}
