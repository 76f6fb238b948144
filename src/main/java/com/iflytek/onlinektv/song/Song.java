/*
 * Holds one online song. The constructor copies the audio and lyrics URLs out of a
 * SongResourceUrl, so urls must not be null.
 */
package com.iflytek.onlinektv.song;

import com.iflytek.onlinektv.interaction.SongResourceUrl;

/**
 * 线上点的一首歌：歌曲编号、资源类型、服务器上的音频和歌词地址，以及下载后在本机的位置
 */
public class Song {
	public String sid;
	public int type;
	public String audioPath;
	public String lyricsPath;
	/** 歌曲文件在本机的位置 */
	public String path;

	public Song(String sid, int type, SongResourceUrl urls, String path) {
		this.sid = sid;
		this.type = type;
		this.audioPath = urls.audioPath;
		this.lyricsPath = urls.lyricsPath;
		this.path = path;
	}
}
