/*
 * Pairs a song name with an int work id, one entry in a footprint's work list.
 */
package com.iflytek.usr.data;

import com.iflytek.utils.json.Jsonable;

public class FootMarkWork implements Jsonable {
    private String songName;
    private int workid;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
    }
}
