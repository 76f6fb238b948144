// Stand-in for xUtils' com.lidroid.xutils.exception.DbException (xUtils is served by no registry):
// a failure of the download list's store.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}
}
