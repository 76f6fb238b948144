package com.iflytek.onlinektv.entity;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.response.Client;
import com.iflytek.ihoupopstarclient.nodejs.response.SongInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;

/**
 * A sung song item with its singers' results, as a sing's end carries it.
 */
public class SongItemInfoWithResult extends SongItemInfo {

	public SongItemInfoWithResult(JSONObject jsonObject) {
		super(jsonObject);
	}

	public SongInfo getmSongInfo() {
		return getSongInfo();
	}

	public Client getmOwnClient() {
		return getOwnClient();
	}

	public Client getmChaClient() {
		return getChaClient();
	}
}
