/*
 * JSON-mappable icon entry whose four fields, id included, are all strings.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class FaceInfo implements Jsonable {
	public String image;// 图标
	public String path;// 图标url
	public String id;// 图标id
	public String alias;// 图标name
}
