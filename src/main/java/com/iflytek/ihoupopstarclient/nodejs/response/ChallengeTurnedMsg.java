/*
 * Parses the challenge-turned event by taking the id string and the allo flag from msg.d.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 接收：切磋同意
 */
public class ChallengeTurnedMsg extends EntityBase {
	private String id;
	private boolean allo;

    @Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj()
				.getJSONObject("msg").getJSONObject("d");
		id =  jsonObject.getString("id");
		// getBooleanValue gives false when allo is absent, and the method always returns true; a
		// missing msg or d throws a NullPointerException instead.
		allo = jsonObject.getBooleanValue("allo");
		return true;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isAllo() {
		return allo;
	}

	public void setAllo(boolean allo) {
		this.allo = allo;
	}
}
