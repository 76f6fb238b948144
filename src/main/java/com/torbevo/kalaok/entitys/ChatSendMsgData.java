/*
 * JSON payload for an outgoing chat message: type, endpoints, ids, text, group, subtype,
 * timestamp, an extra marker and a notify flag. Fields default to zero, null or false.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatSendMsgData implements Jsonable {
	public int type = 0;
	public String to = null;
	public String from = null;
	public String msgid;
	public String message = null;
	public String groupId = null;
	public String subtype = null;
	public long timestamp = 0;
	public String extra;// 0,正常群组，1、系统推荐群组
	public boolean canNotify;
}
