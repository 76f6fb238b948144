package com.iflytek.onlinektv.msg;

/**
 * Event: there are unread chat messages for the room's user (true), or no more (false).
 */
public class OnlineMsgUpdate {
	public OnlineMsgUpdate(boolean hasNew) {
	}
}
