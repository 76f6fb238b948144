package com.iflytek.ihoupopstarclient.nodejs.response;


/**
 * A concert operation in the room; it carries nothing that the client reads.
 */
public class ConcertOperatedMsg extends EntityBase {
	@Override
	public boolean parseFromJSONObject() {
		return true;
	}
}
