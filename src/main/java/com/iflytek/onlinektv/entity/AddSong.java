/*
 * Bean for a song added to the online room: a string id and type and an int allo, with getters and
 * setters only; it implements Jsonable.
 */
package com.iflytek.onlinektv.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 点到在线包厢的一首歌：歌曲编号、类型、是否允许挑战
 */
public class AddSong implements Jsonable {

	private String id;
	private String type;
	/**
	 * Kept as a raw int; nothing here limits its range.
	 */
	private int allo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getAllo() {
		return allo;
	}

	public void setAllo(int allo) {
		this.allo = allo;
	}
}
