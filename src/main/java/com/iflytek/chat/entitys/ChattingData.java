package com.iflytek.chat.entitys;

import android.content.Context;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.ChatMessageFlag;
import com.torbevo.kalaok.entitys.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一条聊天消息（私聊或群聊），也用作会话列表里的最后一条
 */
public class ChattingData implements Jsonable, Serializable {

	private static final long serialVersionUID = 1L;

	public long msgId;
	/**
	 * 2 是群聊，其他是私聊
	 */
	public int type;
	public String subtype;
	public String from;
	public String to;
	public String groupId;
	public String message;
	public String extra;
	/**
	 * 消息的档次：0 普通，1 简约，2 高级
	 */
	public int msgMode;
	/**
	 * 103 发送失败
	 */
	public int sendStatus;
	public long updataTime;
	public boolean canNotify = true;
	public List<ChatMessageFlag> msgFlag;
	public UserInfo userInfo;

	public String getModeString(Context context) {
		switch (msgMode) {
		case 1:
			return context.getString(R.string.chat_mode_lite);
		case 2:
			return context.getString(R.string.chat_mode_better);
		default:
			return context.getString(R.string.chat_mode_normal);
		}
	}
}
