package com.iflytek.im.msg;

/**
 * A command pushed to the client: its type and its extra data (JSON text).
 */
public class CmdEntity {
    private String type;
    private String extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
