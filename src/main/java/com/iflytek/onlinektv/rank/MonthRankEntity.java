package com.iflytek.onlinektv.rank;

import com.iflytek.utils.json.Jsonable;

/**
 * One row of the monthly rank, parsed from JSON.
 */
public class MonthRankEntity implements Jsonable {

	public int rank;// 排名
	public String sign;// 用户状态（签名）
	public int uid;// 用户 ID
	public String username;// 用户名
	public String singCount;// 演唱歌曲数量
	public String birthday;// 用户生日
	public String avatar;// 用户头像url
	public int sex;// 性别

}
