// Stand-in for the Renren SDK's RenrenAuthError (bundled as com.iflytek.share.renren), which can't be had.
package com.iflytek.share.renren;

public class RenrenAuthError extends RuntimeException {

	public RenrenAuthError(String message) {
		super(message);
	}
}
