/*
 * Holds one recorded work's song, singer, venue, creation time and id, is serializable and marked
 * Jsonable, and formats its creation time as a year.month.day string.
 */
package com.iflytek.mycover;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

// 我的作品
public class MyCoverData implements Jsonable, Serializable {

    private String songName;// 歌曲名称
    private String singerName;// 歌手名
    /**
     * Milliseconds since the epoch, as setCreateAt stores it and getCreateTimeforString reads it.
     */
    private long createAt;// 翻唱发起时间
    private String ktvName;// 当时所在的ktv馆
    private int workid;// 作品工作id

    public MyCoverData() {
    }

    public MyCoverData(String songName, String singerName, String ktvName, long createAt, int workid) {
        this.songName = songName;
        this.singerName = singerName;
        this.createAt = createAt;
        this.ktvName = ktvName;
        this.workid = workid;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getKtvName() {
        return ktvName;
    }

    public void setKtvName(String ktvName) {
        this.ktvName = ktvName;
    }

    public String getCreateTimeforString() {
        Date date = new Date(this.createAt);
        // Uses the default locale and time zone, so one instant can show a different day on
        // devices in other zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    public void setCreateAt(long occurTime) {
        // Takes seconds and stores milliseconds, e.g. 90 becomes 90000; the five-argument
        // constructor stores its value as given, without this scaling.
        this.createAt = occurTime * 1000;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
    }

}
