/*
 * Parses a prop-benefit event from msg.d.i into the prop ID and the count used.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class PropBenefitedMsg extends EntityBase {
	private String propId;
	// 道具使用的数量
	private int count;


    @Override
	public boolean parseFromJSONObject() {
		JSONObject eventObj = null;
		JSONObject footItem = getJsonObj().getJSONObject("msg").getJSONObject("d");
		eventObj = footItem.getJSONObject("i");
		// A missing i is not treated as an error: the fields keep their values and true is
		// returned. Separately, a missing c gives a count of 0.
		if (eventObj == null) {
			return true;
		}
		this.propId = eventObj.getString("id");
		this.count = eventObj.getIntValue("c");
		return true;

	}

	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
