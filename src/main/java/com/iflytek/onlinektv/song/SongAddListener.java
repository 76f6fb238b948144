/*
 * Callback interface that receives a SongAddMsg when a song is picked.
 */
package com.iflytek.onlinektv.song;

/**
 * 点了一首歌后被告知
 */
public interface SongAddListener {
	void onSongAdded(SongAddMsg msg);
}
