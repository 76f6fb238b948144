/*
 * Serializable, JSON-mappable detail record for one KTV. It holds identity and level, contact
 * data, coordinates as doubles, counts of branches, offers and contests, picture strings and a
 * business-info flag.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * 单个KTV详情
 * 
 */
public class KtvDetailInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int level;
	public String name;
	public String address;
	public String phone;
	public double longitude;
	public double latitude;
	public String ktvCode;// KTV代码
	public int branch;// 分店数
	public int discount;// 优惠活动数
	public String pics;
	public String range;
	public int contestCount;// 比赛数
	public boolean businessInfo;// 是否有商家信息
	public String pic;
}
