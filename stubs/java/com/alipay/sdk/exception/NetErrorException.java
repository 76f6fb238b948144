// Stand-in for the Alipay SDK's com.alipay.sdk.exception.NetErrorException, which can't be had:
// a payment request that failed on the network.
package com.alipay.sdk.exception;

public class NetErrorException extends Exception {

	public NetErrorException() {
	}

	public NetErrorException(String message) {
		super(message);
	}
}
