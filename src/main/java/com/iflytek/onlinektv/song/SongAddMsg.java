/*
 * Describes one picked song for SongAddListener through setters. Each field stays null or zero
 * until its setter runs, so an unset flag already equals FLAG_COMMON.
 */
package com.iflytek.onlinektv.song;

/**
 * 点了一首歌：哪首、排在第几、优先级和种类
 */
public class SongAddMsg {
	/** 排在最前 */
	public static final int LEVEL_FIRST = 1;
	/** 普通的点歌 */
	public static final int FLAG_COMMON = 0;

	private Song song;
	private int position;
	private int level;
	private int flag;

	public void setSong(Song song) {
		this.song = song;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
