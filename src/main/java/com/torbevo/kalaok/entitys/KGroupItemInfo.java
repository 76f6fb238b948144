/*
 * Serializable, JSON-mappable group summary: id, owner, name, avatar and source, without members
 * or notify flag.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class KGroupItemInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 5204346955078275437L;
	public int groupId;
	public int owner;
	public String name;
	public String avatar;
	public String source;
}
