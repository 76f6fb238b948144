/*
 * Reads the id of the cancelled song from msg.d; msg and d must be present, while a missing id
 * only leaves the field null.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 接收：抢唱取消（msg.d.id 是那首歌）
 */
public class ChallengeCanceledMsg extends EntityBase {
	private String id;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg").getJSONObject("d");
		id = jsonObject.getString("id");
		return true;
	}

	public String getId() {
		return id;
	}
}
