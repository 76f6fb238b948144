/*
 * Serializable, JSON-mappable face item: id, a type that defaults to 0, name, url, code and a
 * local path.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class FaceDetailInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int type = 0;// 默认网络图片，电影
	public String name;
	public String url;
	public String code;
	public String localPath;
}
