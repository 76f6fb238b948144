/*
 * Bundles a batch number with the list of PK room entries that goes with it. Both are plain fields
 * with no checks, so either stays null until its setter runs.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

public class PkRoomListPackageEntity implements Jsonable {

    private String batchNo;
    private List<PkRoomListEntity> list;


    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public List<PkRoomListEntity> getList() {
        return list;
    }

    public void setList(List<PkRoomListEntity> list) {
        this.list = list;
    }
}
