/*
 * Parses a chat-sent event from msg.d into the message text, its type, optional at and own clients
 * wrapped in ClientInfo, begin and end time strings, and the integer hz. Each value is looked up
 * again from the root rather than through one saved d object. Any exception in the chain is
 * printed and swallowed, so values read before the failure are kept and later ones stay unset.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.ClientInfo;

/**
 * 发送聊天信息
 **/
public class MessageSentMsg extends EntityBase {
    private String msg;
	private int type;
	private ClientInfo clientInfo;
	private ClientInfo mOwnClient;
	private String beginTime;
	private String endTime;
	private int hz;

	public MessageSentMsg() {
	}

    @Override
	public boolean parseFromJSONObject() {
		try {
			JSONObject messageItem = getJsonObj();
			//获取message
			msg = messageItem.getJSONObject("msg").getJSONObject("d").getString("msg");
			//type类型
			type = messageItem.getJSONObject("msg").getJSONObject("d").getIntValue("t");
			//null判断
			if (messageItem.getJSONObject("msg").getJSONObject("d").getJSONObject("at") != null) {
				// The at and own objects are optional; when either is absent, the matching
				// ClientInfo field stays null rather than holding an empty object.
				clientInfo = new ClientInfo(messageItem.getJSONObject("msg").getJSONObject("d").getJSONObject("at"));
			}
			if (messageItem.getJSONObject("msg").getJSONObject("d").getJSONObject("own") != null) {
				mOwnClient = new ClientInfo(messageItem.getJSONObject("msg").getJSONObject("d").getJSONObject("own"));
			}
			//合唱相关
			beginTime = messageItem.getJSONObject("msg").getJSONObject("d").getString("bt");
			endTime = messageItem.getJSONObject("msg").getJSONObject("d").getString("et");
			hz = messageItem.getJSONObject("msg").getJSONObject("d").getIntValue("hz");
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The result is false even after a full parse, and EntityBase does not read this value.
		return false;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}

	/**
	 * The own client has a getter but no setter, so only parsing sets it.
	 */
	public ClientInfo getmOwnClient() {
		return mOwnClient;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getHz() {
		return hz;
	}

	public void setHz(int hz) {
		this.hz = hz;
	}
}
