/*
 * Placeholder response type whose parse reads nothing and always returns false.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

/**
 * 暂时没有
 * 
 */
public class RoomLeftMsg extends EntityBase {

	@Override
	public boolean parseFromJSONObject() {
		return false;
	}

}
