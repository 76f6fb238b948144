package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

/**
 * User entry in a city list; sex is kept as a string code.
 */
public class CityListInfo implements Jsonable {
	public String avatar;// 头像
	public int popularity; // 人气值
	public String username; // 昵称
	public int strength; // 实力值
	public int uid; // uID
	public String sex; // 性别，f、m、o
	public long birthday; // 生日
	public String sign; // 个性签名

}
