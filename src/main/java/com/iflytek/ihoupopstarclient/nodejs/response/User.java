package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.utils.json.Jsonable;

/**
 * A user as the node server sends it, under "u" of a client: id, nickname (nn), avatar (av),
 * gender (g, 0 or 1) and description (des).
 */
public class User implements Jsonable {
	private String userId;
	private String nickName;
	private String avatar;
	private int gender;
	private String des;

	public User() {
	}

	public User(JSONObject client) {
		JSONObject u = client.getJSONObject("u");
		if (u != null) {
			userId = u.getString("id");
			nickName = u.getString("nn");
			avatar = u.getString("av");
			gender = u.getIntValue("g");
			des = u.getString("des");
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getGender() {
		return gender;
	}

	public String getDes() {
		return des;
	}
}
