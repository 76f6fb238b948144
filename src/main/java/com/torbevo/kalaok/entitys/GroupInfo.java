/*
 * Serializable, JSON-mappable group with owner, name, avatar, source, a notify flag and an int
 * array bad_members. It also holds two KtvPersosnInfo lists, members and waiting. KtvPersosnInfo
 * is itself Serializable, so whole groups can be serialized.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = -7595114520693628013L;
	public int groupId;
	public int owner;
	public String name;
	public String avatar;
	public String source;
	public boolean canNotify; // true 可以接收 false不接收
	public int[] bad_members;
	public ArrayList<KtvPersosnInfo> members;
	public ArrayList<KtvPersosnInfo> waiting;
}
