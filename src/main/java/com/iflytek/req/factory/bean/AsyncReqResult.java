/*
 * Holds the reply to an asynchronous request as a JSON-mappable bean: a request ID plus poll
 * interval, poll count and expire values, all plain fields set and read without checks.
 */
package com.iflytek.req.factory.bean;

import com.iflytek.utils.json.Jsonable;

/**
 * 
 * 异步请求结果
 */
public class AsyncReqResult implements Jsonable {

	private String reqID;
	private int pollInterval;
	private int pollCount;
	private int expire;

	public String getReqID() {
		return reqID;
	}

	public void setReqID(String reqID) {
		this.reqID = reqID;
	}

	public int getPollInterval() {
		return pollInterval;
	}

	public void setPollInterval(int pollInterval) {
		this.pollInterval = pollInterval;
	}

	public int getPollCount() {
		return pollCount;
	}

	public void setPollCount(int pollCount) {
		this.pollCount = pollCount;
	}

	public int getExpire() {
		return expire;
	}

	public void setExpire(int expire) {
		this.expire = expire;
	}

}
