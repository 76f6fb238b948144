/*
 * Turns the msg.d.rs array of a rooms-list message into a list of RoomSimpleInfo, one per element,
 * in array order.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RoomsGotMsg extends EntityBase {
	private List<RoomSimpleInfo> mRoomSimpleInfos;

	@Override
	public boolean parseFromJSONObject() {
		JSONArray jsonArray = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONArray("rs");
		// When rs is missing or empty the list stays null rather than empty, so callers of
		// getRoomSimpleInfos must check for null.
		if (jsonArray != null && jsonArray.size() > 0) {
			mRoomSimpleInfos = new ArrayList<RoomSimpleInfo>();
			int size = jsonArray.size();
			for (int i = 0; i < size; i++) {
				JSONObject tempobect = jsonArray.getJSONObject(i);
				RoomSimpleInfo info = new RoomSimpleInfo(tempobect);
				mRoomSimpleInfos.add(info);

			}
		}
		return true;
	}

	public List<RoomSimpleInfo> getRoomSimpleInfos() {
		return mRoomSimpleInfos;
	}

	public void setRoomSimpleInfos(List<RoomSimpleInfo> roomSimpleInfos) {
		this.mRoomSimpleInfos = roomSimpleInfos;
	}

}
