/*
 * Wraps the song-queue entry at msg.d.i of a song-added message in a SongItemInfo. msg and d must
 * exist, and with no i the field stays as it was.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SongAddedMsg extends EntityBase {

	SongItemInfo mSongItemInfos;


	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONObject("i");
		if (jsonObject != null) {
			mSongItemInfos = new SongItemInfo(jsonObject);
		}

		return true;
	}

	public SongItemInfo getSongItemInfos() {
		return mSongItemInfos;
	}

	public void setSongItemInfos(SongItemInfo songItemInfos) {
		this.mSongItemInfos = songItemInfos;
	}
}
