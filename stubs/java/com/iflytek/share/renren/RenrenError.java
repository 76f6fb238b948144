// Stand-in for the Renren SDK's RenrenError (bundled as com.iflytek.share.renren), which can't be had.
package com.iflytek.share.renren;

public class RenrenError extends RuntimeException {

	public RenrenError(String message) {
		super(message);
	}
}
