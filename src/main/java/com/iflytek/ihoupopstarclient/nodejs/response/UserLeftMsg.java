/*
 * Reads the id of the user who left from msg.d.uid; a message without uid leaves it null.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * A user left the room.
 */
public class UserLeftMsg extends EntityBase {
	private String mUid;

	@Override
	public boolean parseFromJSONObject() {
		mUid = getJsonObj().getJSONObject("msg").getJSONObject("d").getString("uid");
		return true;
	}

	public String getUid() {
		return mUid;
	}
}
