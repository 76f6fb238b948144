/*
 * JSON-mappable record of one user as the black list shows them.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class BlackListInfo implements Jsonable {
	public String avatar;// 头像
	public String username; // 昵称
	public int uid; // uID
	public String sex; // 性别，f、m、o
}
