/*
 * Complaint event type whose parse step reads nothing and always returns false.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

/**
 * 举报
 */
public class ComplaintMsg extends EntityBase {

    @Override
	public boolean parseFromJSONObject() {
		return false;
	}


}
