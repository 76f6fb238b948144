/*
 * Reads the joining client from msg.d.c and keeps its user id for quick lookup; when c is missing,
 * both stay null.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * A user entered the room.
 */
public class UserJoinedMsg extends EntityBase {
	private Client mClient;
	private String mUid;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject c = getJsonObj().getJSONObject("msg").getJSONObject("d").getJSONObject("c");
		if (c != null) {
			mClient = new Client(c);
			mUid = mClient.getUser().getUserId();
		}
		return true;
	}

	public Client getClient() {
		return mClient;
	}

	/**
	 * setClient does not update the stored uid.
	 */
	public void setClient(Client client) {
		this.mClient = client;
	}

	public String getUid() {
		return mUid;
	}
}
