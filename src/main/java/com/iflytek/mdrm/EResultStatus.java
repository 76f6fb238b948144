/*
 * Integer status codes stored in the page properties; NONE is the value before any result.
 */
package com.iflytek.mdrm;

public interface EResultStatus {
    public static final int NONE = 1000;
    public static final int SUCCESS = 1001;
    public static final int FAILED = 1002;
    public static final int HAVE_MORE_PAGE = 1003;
}
