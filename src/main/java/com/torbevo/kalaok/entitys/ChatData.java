/*
 * Serializable chat message record carrying endpoints, text, group, flags and the sender's
 * KtvPersosnInfo. msgId and updataTime default to the creation time in milliseconds. getModeString
 * maps msgMode 0, 1 and 2 to the send, read and reply string resources, and returns an empty
 * string for any other mode.
 */
package com.torbevo.kalaok.entitys;

import android.content.Context;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.R;

import java.io.Serializable;
import java.util.List;

public class ChatData implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public String from;
	public String to;
	public int type = 1;
	public String message;
	public String groupId;// 组控制
	public String subtype;// sysCause
	public long msgId = System.currentTimeMillis();
	public int msgMode = 0;// 0 绘图方式聊天； 1 文字方式聊天 ，2，群消息
	public boolean canNotify;//是否支持免打扰
	public KtvPersosnInfo userInfo;
	public long updataTime = System.currentTimeMillis();
	public List<ChatMessageFlag> msgFlag;// 标记

	public int sendStatus = 100;

	public String getModeString(Context cx){
		String sw = "";
		if (msgMode == 0) {
			sw = cx.getString(R.string.send);
		} else if (msgMode == 1) {
			sw = cx.getString(R.string.read);
		} else if (msgMode == 2) {
			sw = cx.getString(R.string.reply);
		} 
		return sw;
	}
}
