package com.iflytek.onlinektv.rank;

import com.iflytek.utils.json.Jsonable;

/**
 * One row of the daily rank, parsed from JSON.
 */
public class DayRankEntity implements Jsonable {
	public int rank;// 排名
	public int uid;// 演唱者的ID
	public String username;// 用户名
	public String sid;// 歌曲ID
	public String songName;// 演唱歌曲名 
	public String score;// 演唱分数
	public String avatar;// 头像url
	public int sex;// 性别
}
