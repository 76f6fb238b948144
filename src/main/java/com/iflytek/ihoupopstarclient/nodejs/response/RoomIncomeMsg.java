/*
 * Parses a room-statistics message. The object at msg.d.i supplies popularity and five counters,
 * each read by a short key, and the getters and setters expose them afterwards.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class RoomIncomeMsg extends EntityBase {
	
	private long popularity;		//	主播人气值
	private int audienceCount;	//	房间观众数
	private int giftCount;		//	主播收到的礼物数
	private int dancingCount;	//	申请过舞蹈的歌曲数
	private int audienceSingCount; 	//	观众申请的歌曲数
	private int audienceAskCount;	//	观众申请过的唱歌次数

	@Override
	public boolean parseFromJSONObject() {
		
		// msg and d must be present and only i may be missing. Without i every counter keeps its
		// previous value, which is 0 on a fresh instance.
		JSONObject jsonObject = getJsonObj()
				.getJSONObject("msg").getJSONObject("d").getJSONObject("i");
		if (jsonObject != null) {
			// Keys map as pv to popularity, a to audience count, pq to gifts, dq to dancing, as to
			// audience songs and aa to audience asks. A missing key reads as 0 through fastjson's
			// get...Value methods.
			this.popularity = jsonObject.getLongValue("pv");
			this.audienceCount =  jsonObject.getIntValue("a");
			this.giftCount = jsonObject.getIntValue("pq");
			this.dancingCount = jsonObject.getIntValue("dq"); 
			this.audienceSingCount =  jsonObject.getIntValue("as");
			this.audienceAskCount =  jsonObject.getIntValue("aa");
		}
		return true;
	}

	public long getPopularity() {
		return popularity;
	}

	public void setPopularity(long popularity) {
		this.popularity = popularity;
	}

	public int getAudienceCount() {
		return audienceCount;
	}

	public void setAudienceCount(int audienceCount) {
		this.audienceCount = audienceCount;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getDancingCount() {
		return dancingCount;
	}

	public void setDancingCount(int dancingCount) {
		this.dancingCount = dancingCount;
	}

	public int getAudienceSingCount() {
		return audienceSingCount;
	}

	public void setAudienceSingCount(int audienceSingCount) {
		this.audienceSingCount = audienceSingCount;
	} 
	public int getAudienceAskCount() {
		return audienceAskCount;
	}
	public void setAudienceAskCount(int audienceAskCount) {
		this.audienceAskCount = audienceAskCount;
	}
}
