package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.utils.json.Jsonable;

/**
 * One room of a room list: its number and name.
 */
public class RoomSimpleInfo implements Jsonable {
	private String mRoomNo;
	private String mName;

	public RoomSimpleInfo(JSONObject room) {
		mRoomNo = room.getString("no");
		mName = room.getString("nm");
	}
}
