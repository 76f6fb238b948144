/*
 * Reads a room-entry message. From msg.d it takes the rd5 object as a Red5Info and the room number
 * from r.no, but only when rd5 is present.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class RoomEnterMsg extends EntityBase {

	private Red5Info mRed5Info;
	private String mRoomNo;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = this.getJsonObj();
		JSONObject redjsonObject = jsonObject.getJSONObject("msg")
				.getJSONObject("d").getJSONObject("rd5");
		// msg and d must exist. r is read only inside this branch, so a message that carries rd5
		// must also carry r.
		if (redjsonObject != null) {
			mRed5Info = new Red5Info(redjsonObject);
			mRoomNo = jsonObject.getJSONObject("msg").getJSONObject("d")
					.getJSONObject("r").getString("no");
		}
		return true;
	}

	public Red5Info getRed5Info() {
		return mRed5Info;
	}

	public void setRed5Info(Red5Info red5Info) {
		this.mRed5Info = red5Info;
	}

	public String getRoomNo() {
		return mRoomNo;
	}

	public void setRoomNo(String mRoomNo) {
		this.mRoomNo = mRoomNo;
	}

}
