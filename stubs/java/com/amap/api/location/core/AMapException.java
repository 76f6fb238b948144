// Stand-in for the AMap (Gaode) location SDK's com.amap.api.location.core.AMapException, which
// can't be had. Only the members the app calls; the stand-in's fixes never fail, so the code is 0.
package com.amap.api.location.core;

public class AMapException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int errorCode;

	public AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
