/*
 * Serializable, JSON-mappable group entry for a message list: the KGroupItemInfo fields plus
 * canNotify.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class MsgListGroupInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public int groupId;
	public int owner;
	public String name;
	public String avatar;
	public String source;

	public boolean canNotify; // true 可以接收 false不接收
}
