/*
 * Holds one footprint record for JSON mapping: the ktvName and ktvPic strings, an exp count, a
 * date as a long, a room-open log id, and lists of photos and of FootMarkWork entries. The setters
 * store the given lists by reference and the getters return those same lists, so a caller that
 * edits a returned list changes this object too. Unset int and long fields read as 0, and unset
 * lists read as null.
 */
package com.iflytek.usr.data;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.List;

public class FootMark implements Jsonable {

    private String ktvName;
    private String ktvPic;
    private int exp;
    private long date;
    private List<PhotoInfo> photoList;
    private List<FootMarkWork> worklist;

    public String getKtvName() {
        return ktvName;
    }

    public void setKtvName(String ktvName) {
        this.ktvName = ktvName;
    }

    public String getKtvPic() {
        return ktvPic;
    }

    public void setKtvPic(String ktvPic) {
        this.ktvPic = ktvPic;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public List<FootMarkWork> getWorklist() {
        return worklist;
    }

    public void setWorklist(List<FootMarkWork> worklist) {
        this.worklist = worklist;
    }

    private int roomOpenLogId;

    public int getRoomOpenLogId() {
        return roomOpenLogId;
    }

    public void setRoomOpenLogId(int roomOpenLogId) {
        this.roomOpenLogId = roomOpenLogId;
    }
}
