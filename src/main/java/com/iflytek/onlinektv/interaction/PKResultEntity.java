/*
 * JSON-mappable record of one PK result entry: name, avatar, score, gift count and user.
 */
package com.iflytek.onlinektv.interaction;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.entitys.UserInfo;

public class PKResultEntity implements Jsonable {
	public String type;
	public String name;
	public String avatar;
	public int score;
	public int giftNum;
	public UserInfo userInfo;
	public int uid;
}
