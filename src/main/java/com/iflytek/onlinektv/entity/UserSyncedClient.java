package com.iflytek.onlinektv.entity;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.response.User;

/**
 * One user already in the room when it is entered: the user and its id.
 */
public class UserSyncedClient {
	private User mUser;

	public UserSyncedClient(JSONObject client) {
		mUser = new User(client);
	}

	public String getUid() {
		return mUser.getUserId();
	}

	public User getmUser() {
		return mUser;
	}
}
