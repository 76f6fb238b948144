/*
 * Supplies the fixed category string "voice_search_singer" for singer requests found by voice
 * search.
 */
package com.iflytek.reqsong.category;

import java.io.Serializable;

import unnamed.SongCategorySource;

/***
 * 语音搜索歌星点歌Category
 * 
 *
 */
public class ReqVoiceSearchSingerCategory implements Serializable , SongCategorySource{

	@Override
	public String getReqSongCategory() {
		return "voice_search_singer";
	}

}
