/*
 * Event message pairing a PK number with an integer result code. The two-argument constructor
 * fills both, while the no-argument one leaves pkNo null and resCode 0 until the setters run.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * PK歌曲无效
 */

public class PkSongInvalidEvMsg implements Jsonable {

    private String pkNo;
    private int resCode;

    public PkSongInvalidEvMsg() {

    }

    public PkSongInvalidEvMsg(String pkNo,int resCode) {
        this.pkNo = pkNo;
        this.resCode = resCode;
    }

    public String getPkNo() {
        return pkNo;
    }

    public void setPkNo(String pkNo) {
        this.pkNo = pkNo;
    }

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }
}
