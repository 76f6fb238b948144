/*
 * Bean for one barrage item: its id, the sender's uid and the text, each with a getter and setter;
 * it implements Jsonable.
 */
package com.iflytek.offlinektv.gift;

import com.iflytek.utils.json.Jsonable;

/**
 * 一条弹幕：发送者和内容
 */
public class BarrageEntity implements Jsonable {
	private int id;
	private int uid;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
