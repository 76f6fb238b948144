/*
 * Supplies the fixed category string "text_search_singer" for singer requests found by typed
 * search.
 */
package com.iflytek.reqsong.category;

import java.io.Serializable;

import unnamed.SongCategorySource;

/***
 * 字符搜索点歌
 * 
 *
 */
public class ReqTextSearchSingerCategory implements Serializable , SongCategorySource{

	@Override
	public String getReqSongCategory() {
		return "text_search_singer";
	}


}
