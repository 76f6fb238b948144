/*
 * Turns the ss array under msg.d into SongItemInfo objects, in array order.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;
/**
 * The room's song list, sent on entering it.
 */
public class SongSyncedMsg extends EntityBase {
	private List<SongItemInfo> mSongItemInfos;

	@Override
	public boolean parseFromJSONObject() {
		JSONArray ss = getJsonObj().getJSONObject("msg").getJSONObject("d").getJSONArray("ss");
		// The list is created before the null check, so a message without ss still yields an empty
		// list, never null.
		mSongItemInfos = new ArrayList<SongItemInfo>();
		if (ss != null) {
			for (int i = 0; i < ss.size(); i++) {
				mSongItemInfos.add(new SongItemInfo(ss.getJSONObject(i)));
			}
		}
		return true;
	}

	public List<SongItemInfo> getSongItemInfos() {
		return mSongItemInfos;
	}
}
