/*
 * JSON-mappable face group: id, label, link, size, count and a mode that starts at 0.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class FaceListInfo implements Jsonable {
	public int eid;
	public String name;// 表情标签
	public String url;// 标签链接url
	public int size;
	public int num;
	public int mode = 0;
}
