/*
 * Holds one word of a lyric with its start and end times in milliseconds; nothing here checks that
 * end is not before start.
 */
package com.iflytek.kalaok.lyrics;

/**
 * 歌词里的一个字（词）和它的起止时间（毫秒）
 */
public class LyricsWordEntity {

	private long beginTime;
	private long endTime;
	private String word;

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
