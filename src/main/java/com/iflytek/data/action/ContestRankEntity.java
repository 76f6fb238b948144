/*
 * JSON data object for one ranking row: place, user profile, score and the song sung.
 */
package com.iflytek.data.action;

import com.iflytek.utils.json.Jsonable;

/**
 * 全民联赛排行的一项
 */
public class ContestRankEntity implements Jsonable {
	public int rank;
	public int uid;
	public String username;
	public String avatar;
	public int sex;
	/** 生日，单位秒 */
	public long birthday;
	public double score;
	public String songName;
}
