/*
 * Stores the nm string from msg.d in innerErrorNM and returns true; if msg or d is absent, it
 * throws a NullPointerException.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * PK内部错误
 */
public class ExceptionCaughtMsg extends EntityBase {

	private String innerErrorNM;

	@Override
    public boolean parseFromJSONObject() {
        JSONObject jsonObject =getJsonObj()
                .getJSONObject("msg").getJSONObject("d");
        innerErrorNM = jsonObject.getString("nm");

        return true;
    }

	public String getInnerErrorNM() {
		return innerErrorNM;
	}

	public void setInnerErrorNM(String innerErrorNM) {
		this.innerErrorNM = innerErrorNM;
	}


}
