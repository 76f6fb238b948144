/*
 * Rebuilds the Red5Info from msg.d.rd5 of a router-refresh message. msg and d must be present, and
 * a missing rd5 leaves the previous Red5Info, which is null at first.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SmpRouterRefreshedMsg extends EntityBase {
	
	private Red5Info mRed5Info;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONObject("rd5");
		if (jsonObject != null) {
			mRed5Info = new Red5Info(jsonObject);
		}

		return true;
	}

	public Red5Info getRed5Info() {
		return mRed5Info;
	}

	public void setRed5Info(Red5Info red5Info) {
		this.mRed5Info = red5Info;
	}

}
