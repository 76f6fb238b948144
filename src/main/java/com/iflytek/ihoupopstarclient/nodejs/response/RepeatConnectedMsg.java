package com.iflytek.ihoupopstarclient.nodejs.response;


/**
 * The same user connected a second time elsewhere; this connection is dropped.
 */
public class RepeatConnectedMsg extends EntityBase {
	@Override
	public boolean parseFromJSONObject() {
		return true;
	}
}
