/*
 * Holds a song count next to a list of song entries.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.List;

public class RecommendPkSongListEntity implements Jsonable {
    /**
     * The count is stored on its own and nothing here keeps it equal to the list size, so the two
     * may differ.
     */
    private int count;
    private List<SingerTextInfo> songs;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SingerTextInfo> getSongs() {
        return songs;
    }

    public void setSongs(List<SingerTextInfo> songs) {
        this.songs = songs;
    }
}
