/*
 * Reads the kicked user's id from msg.d.i.id. msg and d must exist, and a missing i or id leaves
 * the id at 0 on a fresh instance.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class UserKickedMsg extends EntityBase {

	private long userId;;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONObject("i");
		if (jsonObject != null) {
			this.userId = jsonObject.getLongValue("id");
		}
		return true;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
