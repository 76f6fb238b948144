package com.iflytek.onlinektv.exception;

/**
 * Errors of the room's sing media player; only 2030001 leaves the sing panel as it is.
 */
public enum ESmpErrorCode {
	SMPERROR_2030001
}
