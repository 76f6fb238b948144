/*
 * JSON-mappable history entry: picture, name, time as text and a list of KtvPersosnInfo users.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

public class KFriendHistoryInfo implements Jsonable {
	public String pic;
	public String name;
	public String time;
	public List<KtvPersosnInfo> users;
}
