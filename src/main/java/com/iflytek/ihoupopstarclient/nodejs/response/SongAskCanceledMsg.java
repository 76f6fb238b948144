package com.iflytek.ihoupopstarclient.nodejs.response;


/**
 * A song request was cancelled; it carries nothing that the client reads.
 */
public class SongAskCanceledMsg extends EntityBase {
	@Override
	public boolean parseFromJSONObject() {
		return true;
	}
}
