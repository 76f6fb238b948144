/*
 * Replaces the SongItemInfo with one parsed from msg.d.i of a song-changed message. msg and d must
 * be present, and a missing i keeps the old value.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SongChangedMsg extends EntityBase {

	private SongItemInfo mSongItemInfo;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONObject("i");
		if (jsonObject != null) {
			mSongItemInfo = new SongItemInfo(jsonObject);
		}

		return true;
	}

	public SongItemInfo getSongItemInfo() {
		return mSongItemInfo;
	}

	public void setSongItemInfo(SongItemInfo mSongItemInfo) {
		this.mSongItemInfo = mSongItemInfo;
	}

}
