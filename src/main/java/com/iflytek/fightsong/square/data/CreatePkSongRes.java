/*
 * Response holder with one field, the PK number, filled through its setter and read back as
 * stored.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

public class CreatePkSongRes implements Jsonable {

    private String pkNo;


    public String getPkNo() {
        return pkNo;
    }

    public void setPkNo(String pkNo) {
        this.pkNo = pkNo;
    }

}
