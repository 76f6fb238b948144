/*
 * Reads the result of a song-request check from msg.d: the result code r and, when an i object is
 * present, the request id.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SongCheckedMsg extends EntityBase {

	private String songAskIdentification;
	/**
	 * 0允许点歌，1需要打分榜单高于X，2需要场次高于X
	 */
	private int songAskResult;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d");
		// A missing r reads as 0, which the field's comment lists as permission to request. d
		// itself must be present.
		this.songAskResult = jsonObject.getIntValue("r");
		JSONObject tempjsonObject = jsonObject.getJSONObject("i");
		if (tempjsonObject != null) {
			this.songAskIdentification = tempjsonObject.getString("id");
		}
		return true;
	}

	public String getSongAskIdentification() {
		return songAskIdentification;
	}

	public void setSongAskIdentification(String songAskIdentification) {
		this.songAskIdentification = songAskIdentification;
	}

	public int getSongAskResult() {
		return songAskResult;
	}

	public void setSongAskResult(int songAskResult) {
		this.songAskResult = songAskResult;
	}

}
