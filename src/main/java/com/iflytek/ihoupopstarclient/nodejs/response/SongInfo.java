package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.utils.json.Jsonable;

/**
 * A song as the node server sends it, under "info" of a queued song: number (id), name (n),
 * singer (sn) and resource type (t, the value of an ESongResType).
 */
public class SongInfo implements Jsonable {
	private String songNo;
	private String songName;
	private String singerName;
	private int type;

	public SongInfo(JSONObject info) {
		songNo = info.getString("id");
		songName = info.getString("n");
		singerName = info.getString("sn");
		type = info.getIntValue("t");
	}

	public String getSongNo() {
		return songNo;
	}

	public String getSongName() {
		return songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public int getType() {
		return type;
	}

	/**
	 * The resource type of the song; null for an unknown value.
	 */
	public ESongResType getsongResType() {
		return ESongResType.getESongResType(type);
	}
}
