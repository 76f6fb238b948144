// Stand-in for xUtils' (no registry serves it) DbException: the download list could not be kept.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }
}
