/*
 * Serializable, JSON-mappable list entry with id, name, url, distance text, level, address and
 * phone.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * ktv列表信息
 * 
 */
public class NearbyKtvInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String url;
	public String range;
	public int level; // 等级
	public String address;
	public String phone;

	public boolean isDisplaySlideLine; // 是否要显示滑动线
}
