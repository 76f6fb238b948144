/*
 * Parses a dancing event from msg.d.i into a sender ID, a dance ID, a target ID, a duration in
 * seconds and three income counts. EntityBase triggers this parse when the JSON is set and the
 * return code allows it. Values missing from the payload keep their defaults: 0 for numbers and
 * null for the dance ID.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 跳舞
 */
public class DancingUsedMsg extends EntityBase {
	private long userId;
	private String dancIngId;
	private long targetUserId;
	private int duration;// 单位：秒
	private int targetUserInCome;// 收礼人收到的鲜花
	private int userIncome;// 自己获得的围观经验值
	private int anchorIncome;// 主唱方获得的围观经验值

	public DancingUsedMsg() {
	}

	@Override
	public boolean parseFromJSONObject() {
		JSONObject eventObj = null;
		JSONObject dancingItem = getJsonObj()
				.getJSONObject("msg").getJSONObject("d");
		eventObj = dancingItem.getJSONObject("i");
		// An event with no i object counts as empty rather than as an error. Every field keeps its
		// current value and the method still returns true.
		if (eventObj == null) {
			return true;
		}
		JSONObject userObject = eventObj.getJSONObject("u");
		// The u and t objects are optional; when either is absent, its user ID is left untouched
		// instead of failing.
		if (userObject != null) {
			userId = userObject.getLongValue("id");
		}
		dancIngId = eventObj.getString("did");
		JSONObject targetUserObject = eventObj.getJSONObject("t");
		if (targetUserObject != null) {
			targetUserId = targetUserObject.getLongValue("id");
		}
		// getIntValue returns 0 for a missing key, so a payload holding only did yields a duration
		// and all three incomes of 0.
		duration = eventObj.getIntValue("tm");
		targetUserInCome = eventObj.getIntValue("ti");
		userIncome = eventObj.getIntValue("si");
		anchorIncome = eventObj.getIntValue("ai");

		return true;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getDancIngId() {
		return dancIngId;
	}

	public void setDancIngId(String dancIngId) {
		this.dancIngId = dancIngId;
	}

	public long getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(long targetUserId) {
		this.targetUserId = targetUserId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getTargetUserInCome() {
		return targetUserInCome;
	}

	public void setTargetUserInCome(int targetUserInCome) {
		this.targetUserInCome = targetUserInCome;
	}

	public int getUserIncome() {
		return userIncome;
	}

	public void setUserIncome(int userIncome) {
		this.userIncome = userIncome;
	}

	public int getAnchorIncome() {
		return anchorIncome;
	}

	public void setAnchorIncome(int anchorIncome) {
		this.anchorIncome = anchorIncome;
	}
}
