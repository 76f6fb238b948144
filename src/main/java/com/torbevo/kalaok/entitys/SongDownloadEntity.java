/*
 * Maps one downloaded song to a row of the SongDownloadEntity table through xUtils column
 * annotations, one column per field under the same name. It records the song's identity, its lyric
 * and audio download addresses with their local cache paths, a progress value, a 0/1 download
 * state and several timestamps kept as text. Values go in through the setters or the four-argument
 * constructor, which fills just the song identity.
 */
package com.torbevo.kalaok.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * desc:下载数据库表
 */

@Table(name = "SongDownloadEntity")
public class SongDownloadEntity extends BaseDbEntity {

    /**
     * 歌曲编号
     */
    @Column(column = "songNo")
    private String songNo;

    /**
     * 歌曲曲库编号
     */
    @Column(column = "songType")
    private String songType;

    /**
     * 歌曲名称
     */
    @Column(column = "songName")
    private String songName;

    /**
     * 歌手
     */
    @Column(column = "singer")
    private String singer;

    /**
     * 歌词下载地址
     */
    @Column(column = "lyricsUrl")
    private String lyricsUrl;

    /**
     * 音频下载地址
     */
    @Column(column = "audioUrl")
    private String audioUrl;

    /**
     * 音频本地缓存路径
     */
    @Column(column = "audioCachePath")
    private String audioCachePath;

    /**
     * 歌词本地缓存地址
     */
    @Column(column = "lyricsCachePath")
    private String lyricsCachePath;


    /**
     * 下载进度
     */
    @Column(column = "progress")
    private long progress;


    /**
     * 歌词最后更新时间 yyyy-MM-dd HH:mm:ss:SSS
     */
    @Column(column = "lyricUpdateTime")
    private String lyricUpdateTime;

    /**
     * 音频最后更新时间 yyyy-MM-dd HH:mm:ss:SSS
     */
    @Column(column = "audioUpdateTime")
    private String audioUpdateTime;

    /**
     * 歌曲插入时间 yyyy-MM-dd HH:mm:ss:SSS
     */
    @Column(column = "insertTime")
    private String insertTime;


    /**
     * 歌曲下载状态
     * 0，没有下载
     * 1，正在下载
     */
    @Column(column = "state")
    private int state;

    /**
     * 最后下载的校验时间
     * yyyy-MM-dd HH:mm:ss:SSS
     */
    @Column(column = "checkTime")
    private String checkTime;

    /**
     * 歌单ID
     */
    @Column(column = "songListID")
    private String songListID;


    /**
     * 备用字段
     */
    @Column(column = "spare")
    private String spare;

    /**
     * Leaves every column unset: strings null, progress and state 0.
     */
    public SongDownloadEntity() {

    }

    /**
     * Fills only the four identity columns; URLs, cache paths, timestamps and songListID stay
     * null, and state 0 means not downloading.
     */
    public SongDownloadEntity(String songNo, String songType, String songName, String singer) {
        this.songNo = songNo;
        this.songType = songType;
        this.songName = songName;
        this.singer = singer;
    }

    public String getSongNo() {
        return songNo;
    }

    public void setSongNo(String songNo) {
        this.songNo = songNo;
    }

    public String getSongType() {
        return songType;
    }

    /**
     * songType here is a catalogue number held as text, unlike the int solo/duet songType of
     * SingerTextInfo.
     */
    public void setSongType(String songType) {
        this.songType = songType;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLyricsUrl() {
        return lyricsUrl;
    }

    public void setLyricsUrl(String lyricsUrl) {
        this.lyricsUrl = lyricsUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioCachePath() {
        return audioCachePath;
    }

    /**
     * The cache path fields hold local file locations, while the URL fields hold the remote
     * download addresses.
     */
    public void setAudioCachePath(String audioCachePath) {
        this.audioCachePath = audioCachePath;
    }

    public String getLyricsCachePath() {
        return lyricsCachePath;
    }

    public void setLyricsCachePath(String lyricsCachePath) {
        this.lyricsCachePath = lyricsCachePath;
    }

    public long getProgress() {
        return progress;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getLyricUpdateTime() {
        return lyricUpdateTime;
    }

    /**
     * The time strings use the fixed-width pattern yyyy-MM-dd HH:mm:ss:SSS, so comparing two as
     * text orders them by time, e.g. a value ending 12:00:00:050 sorts before one ending
     * 12:00:00:100 on the same day.
     */
    public void setLyricUpdateTime(String lyricUpdateTime) {
        this.lyricUpdateTime = lyricUpdateTime;
    }

    public String getAudioUpdateTime() {
        return audioUpdateTime;
    }

    public void setAudioUpdateTime(String audioUpdateTime) {
        this.audioUpdateTime = audioUpdateTime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted, though only 0 (not downloading) and 1 (downloading) are documented for
     * this column.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getCheckTime() {
        return checkTime;
    }

    /**
     * checkTime follows the same text time pattern as the other timestamp columns.
     */
    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getSongListID() {
        return songListID;
    }

    public void setSongListID(String songListID) {
        this.songListID = songListID;
    }

    public String getSpare() {
        return spare;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }
}
