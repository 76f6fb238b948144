/*
 * Supplies the fixed category string "singer" for song requests made by singer.
 */
package com.iflytek.reqsong.category;

import java.io.Serializable;

import unnamed.SongCategorySource;

/***
 * 歌星点歌Category
 * 
 *
 */
public class ReqSingerCategory implements Serializable , SongCategorySource{

	@Override
	public String getReqSongCategory() {
		return "singer";
	}

}
