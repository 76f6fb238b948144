/*
 * JSON-mappable holder for a song's audio and lyrics paths and update time.
 */
package com.iflytek.onlinektv.interaction;

import com.iflytek.utils.json.Jsonable;

public class SongResourceUrl implements Jsonable {
	public String audioPath;
	public String lyricsPath;
	public String updateTime;
}
