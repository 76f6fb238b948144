package com.iflytek.onlinektv.msg;

/**
 * Event: there are unread chat messages for the room's user (true), or no more (false).
 */
public class OnlineMsgUpdate {
	private boolean hasNew;

	public OnlineMsgUpdate(boolean hasNew) {
		this.hasNew = hasNew;
	}

	public boolean isHasNew() {
		return hasNew;
	}
}
