/*
 * Builds one UserSyncedClient for each entry of the cs array under msg.d, in order.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.iflytek.onlinektv.entity.UserSyncedClient;

import java.util.ArrayList;
import java.util.List;
/**
 * The users already in the room, sent on entering it.
 */
public class UsersSyncedMsg extends EntityBase {
	private List<UserSyncedClient> mClients;

	@Override
	public boolean parseFromJSONObject() {
		JSONArray cs = getJsonObj().getJSONObject("msg").getJSONObject("d").getJSONArray("cs");
		if (cs != null) {
			// The list is created only when cs exists, so getmClients returns null, not an empty
			// list, for a message without it, unlike SongSyncedMsg.
			mClients = new ArrayList<UserSyncedClient>();
			for (int i = 0; i < cs.size(); i++) {
				mClients.add(new UserSyncedClient(cs.getJSONObject(i)));
			}
		}
		return true;
	}

	public List<UserSyncedClient> getmClients() {
		return mClients;
	}
}
