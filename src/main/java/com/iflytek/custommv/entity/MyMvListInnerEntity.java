/*
 * JSON-bound row of the user's MV list. It has accessors only; the state code and the over-time
 * flag stay raw integers.
 */
package com.iflytek.custommv.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 我的MV列表的一项：名称、歌手、封面、状态码、是否超时（1 超时）
 */
public class MyMvListInnerEntity implements Jsonable {

	private String name;
	private String singer;
	private String cover;
	/**
	 * Raw server state code; this class does not map it to any enum.
	 */
	private int stateCode;
	private int overTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public int getOverTime() {
		return overTime;
	}

	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}
}
