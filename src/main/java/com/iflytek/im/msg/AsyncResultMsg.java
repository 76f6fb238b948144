package com.iflytek.im.msg;

/**
 * The pushed result of an asynchronous request, matched to the request by its reqID.
 */
public class AsyncResultMsg {
    private String reqID;
    private int code;
    private String message;

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
