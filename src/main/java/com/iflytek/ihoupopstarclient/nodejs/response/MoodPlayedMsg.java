package com.iflytek.ihoupopstarclient.nodejs.response;


/**
 * A mood played in the room; it carries nothing that the client reads.
 */
public class MoodPlayedMsg extends EntityBase {
	@Override
	public boolean parseFromJSONObject() {
		return true;
	}
}
