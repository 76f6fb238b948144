package com.iflytek.req.factory.bean;

/**
 * The song now playing in a room, with the number of the PK it belongs to (empty when none).
 */
public class NowSong {
    private String pkNo;

    public String getPkNo() {
        return pkNo;
    }

    public void setPkNo(String pkNo) {
        this.pkNo = pkNo;
    }
}
