/*
 * Reads the id of the challenged song and the challenger from msg.d; msg and d must exist, while a
 * missing cha leaves clientInfo null.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.ClientInfo;

/**
 * 接收：有人抢唱（msg.d.id 是被抢的歌，msg.d.cha 是抢唱的人）
 */
public class SongChallengedMsg extends EntityBase {
	private String id;
	private ClientInfo clientInfo;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg").getJSONObject("d");
		id = jsonObject.getString("id");
		JSONObject cha = jsonObject.getJSONObject("cha");
		if (cha != null) {
			clientInfo = new ClientInfo(cha);
		}
		// Returns true even when cha is absent.
		return true;
	}

	public String getId() {
		return id;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}
}
