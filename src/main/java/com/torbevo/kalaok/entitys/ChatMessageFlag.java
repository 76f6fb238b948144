package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * A marker inside a message; type picks how code is read.
 */
public class ChatMessageFlag implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public int type = 0;// 0 关键字，1、歌单，2.AT
	public String name;// 关键字code对应的名称
	public String code; // text 或者 SONGSHEET USER 歌名 or 用户名
	public String faceUrl;// face图片url
}
