/*
 * Event message holding a single PK number, given through the one-argument constructor or the
 * setter; the no-argument constructor leaves it null.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 取消自己发起的PK歌曲
 */

public class CancelMyPkSongEventMsg implements Jsonable {

    private String pkNo;

    public CancelMyPkSongEventMsg() {
    }

    public CancelMyPkSongEventMsg(String pkNo) {
        this.pkNo = pkNo;
    }


    public String getPkNo() {
        return pkNo;
    }

    public void setPkNo(String pkNo) {
        this.pkNo = pkNo;
    }
}
