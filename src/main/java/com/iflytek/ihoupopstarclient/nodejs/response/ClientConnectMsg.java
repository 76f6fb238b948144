package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * The node's answer to a client's connection: the client as the node knows it.
 */
public class ClientConnectMsg extends EntityBase {
	private Client mClient;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject c = getJsonObj().getJSONObject("msg").getJSONObject("d").getJSONObject("c");
		if (c != null) {
			mClient = new Client(c);
		}
		return true;
	}

	public Client getClient() {
		return mClient;
	}
}
