// Stand-in for xUtils' com.lidroid.xutils.exception.HttpException (xUtils is served by no
// registry): a failed HTTP request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}
