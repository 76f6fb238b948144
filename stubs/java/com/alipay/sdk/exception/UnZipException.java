// Stand-in for the Alipay SDK's com.alipay.sdk.exception.UnZipException, which can't be had:
// a reply that could not be unzipped.
package com.alipay.sdk.exception;

public class UnZipException extends Exception {

	public UnZipException(String message) {
		super(message);
	}
}
