/*
 * Placeholder response type whose parse reads nothing and always returns false.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

/**
 * 暂无
 * 
 */
public class SingStartedMsg extends EntityBase {
	@Override
	public boolean parseFromJSONObject() {
		return false;
	}
}
