/*
 * Reads a singer's income figures from msg.i: popularity from pv, gifts from pq and dances from
 * dq. Unlike the room version, the object sits directly under msg with no d level.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SingIncomeMsg extends EntityBase {

	private long popularity;	//	主播人气值
	private int giftCount;		//	主播收到的礼物数
	private int danceCount;		// 	主播获得的舞蹈次数

	@Override
	public boolean parseFromJSONObject() {
		
		JSONObject jsonObject = getJsonObj()
				.getJSONObject("msg").getJSONObject("i");
		// If i is absent the fields keep their current values. Missing keys inside i read as 0.
		if (jsonObject != null) {
			this.popularity = jsonObject.getLongValue("pv");
			this.giftCount = jsonObject.getIntValue("pq");
			this.danceCount = jsonObject.getIntValue("dq");
		}
		return true;
	}

	public long getPopularity() {
		return popularity;
	}

	public void setPopularity(long popularity) {
		this.popularity = popularity;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getDanceCount() {
		return danceCount;
	}

	public void setDanceCount(int danceCount) {
		this.danceCount = danceCount;
	}	
	
	
	

}
