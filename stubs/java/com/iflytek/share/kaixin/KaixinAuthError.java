// Stand-in for the Kaixin SDK's KaixinAuthError (bundled as com.iflytek.share.kaixin), which can't be had.
package com.iflytek.share.kaixin;

public class KaixinAuthError extends RuntimeException {

	public KaixinAuthError(String message) {
		super(message);
	}
}
