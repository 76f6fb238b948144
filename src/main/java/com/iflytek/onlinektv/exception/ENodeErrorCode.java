package com.iflytek.onlinektv.exception;

/**
 * The node's error return codes that the room reacts to; any other code is none of them.
 */
public enum ENodeErrorCode {
	ROOM_NOT_EXIST(100001),
	NOT_IN_ROOM(100002);

	private int code;

	ENodeErrorCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static ENodeErrorCode getENodeErrorCode(int code) {
		for (ENodeErrorCode e : values()) {
			if (e.code == code) {
				return e;
			}
		}
		return null;
	}
}
