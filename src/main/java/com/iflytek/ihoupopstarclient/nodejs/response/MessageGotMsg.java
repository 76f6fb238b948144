/*
 * Parses a received message event from msg.d.i into a message type, a subtype and the content
 * text.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 收到信息
 */

public class MessageGotMsg extends EntityBase {

	private int messageType;
	private int subMessageType;
	private String content;

	
	public MessageGotMsg() {
	}

    @Override
	public boolean parseFromJSONObject() {
		JSONObject eventObj = null;
		JSONObject footItem = getJsonObj()
				.getJSONObject("msg").getJSONObject("d");
		eventObj = footItem.getJSONObject("i");
		// Without an i object the fields stay unset (0, 0 and null) and true is still returned.
		if (eventObj == null) {
			return true;
		}

		// The t and st values default to 0 when absent, so a type of 0 cannot be told apart from a
		// missing one.
		messageType = eventObj.getIntValue("t");
		subMessageType = eventObj.getIntValue("st");
		content = eventObj.getString("d");

		
		return true;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	
	public int getSubMessageType() {
		return subMessageType;
	}

	public void setSubMessageType(int subMessageType) {
		this.subMessageType = subMessageType;
	}

	

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
