/*
 * JSON data object for one contest's details: its number, title, KTV, time span and attendance.
 */
package com.iflytek.data.action;

import com.iflytek.utils.json.Jsonable;

/**
 * 全民联赛详情
 */
public class ContestDetailEntity implements Jsonable {
	public String contestNo;
	public String title;
	public String ktvName;
	public long beginTime;
	public long endTime;
	public int attendCount;
}
