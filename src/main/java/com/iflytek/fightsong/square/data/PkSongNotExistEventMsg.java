/*
 * Carries a PK number and an integer result code, with the same shape as the invalid-song message.
 * Being its own type, it can be told apart from that message by class alone; without arguments its
 * fields start as null and 0.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 查询歌曲无效（不存在时）
 */

public class PkSongNotExistEventMsg implements Jsonable {

    private String pkNo;
    private int resCode;

    public PkSongNotExistEventMsg() {

    }

    public PkSongNotExistEventMsg(String pkNo,int resCode) {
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
