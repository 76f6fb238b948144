/*
 * JSON data object for one contest in a list; unlike the detail form, it also carries the KTV
 * code.
 */
package com.iflytek.data.action;

import com.iflytek.utils.json.Jsonable;

/**
 * 全民联赛列表的一项
 */
public class ContestListEntity implements Jsonable {
	public String contestNo;
	public String title;
	public String ktvName;
	public String ktvCode;
	/** 开始、结束时间，单位秒 */
	public long beginTime;
	public long endTime;
	public int attendCount;
}
