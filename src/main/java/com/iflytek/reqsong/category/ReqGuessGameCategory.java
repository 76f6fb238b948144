/*
 * Supplies the fixed category string "game" for guess-the-title song requests.
 */
package com.iflytek.reqsong.category;

import java.io.Serializable;

import unnamed.SongCategorySource;

/***
 * 猜歌名类型
 * 
 *
 */
public class ReqGuessGameCategory implements Serializable , SongCategorySource{

	@Override
	public String getReqSongCategory() {
		return "game";
	}

}
