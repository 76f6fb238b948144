/*
 * Red packet record, Jsonable for parsing and Serializable with a fixed serialVersionUID.
 */
package com.iflytek.redpack.entity;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * 一个红包：在哪家 KTV 用、抵多少 K 币、有效期
 */
public class RedPackInfo implements Jsonable, Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String ktvName;
	public int kCoin;
	/**
	 * 到期时间，1970 年起的秒数
	 */
	public long endTime;
}
