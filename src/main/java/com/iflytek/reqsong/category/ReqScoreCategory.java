/*
 * Supplies the fixed category string "evaluating" for scored song requests.
 */
package com.iflytek.reqsong.category;

import java.io.Serializable;

import unnamed.SongCategorySource;

/***
 * 评分类型
 * 
 *
 */
public class ReqScoreCategory implements Serializable , SongCategorySource{

	@Override
	public String getReqSongCategory() {
		return "evaluating";
	}

}
