/*
 * JSON-bound description of one custom MV template. SelectMvTemplateActivity puts id, bsId and the
 * image count range into the album picker's intent. It shows a price tip first when kCoin is above
 * 0, and it uses name as the title of the demo video.
 */
package com.iflytek.custommv.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 自制MV的模板：编号、背景音乐编号、名称、封面、价格（K币）、可放的照片张数范围，是否可用（0 不可用）
 */
public class MvTemplateEntity implements Jsonable {

	private int id;
	private int bsId;
	private String name;
	private String cover;
	/**
	 * Any value above 0 makes the template charged and brings up the price tip; 0 skips it.
	 */
	private int kCoin;
	/**
	 * Sent to the album picker as minCount, with maxImageCount sent as maxCount; nothing here
	 * checks that min is not greater than max.
	 */
	private int minImageCount;
	private int maxImageCount;
	private int isCanUse;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBsId() {
		return bsId;
	}

	public void setBsId(int bsId) {
		this.bsId = bsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getkCoin() {
		return kCoin;
	}

	public void setkCoin(int kCoin) {
		this.kCoin = kCoin;
	}

	public int getMinImageCount() {
		return minImageCount;
	}

	public void setMinImageCount(int minImageCount) {
		this.minImageCount = minImageCount;
	}

	public int getMaxImageCount() {
		return maxImageCount;
	}

	public void setMaxImageCount(int maxImageCount) {
		this.maxImageCount = maxImageCount;
	}

	public int getIsCanUse() {
		return isCanUse;
	}

	public void setIsCanUse(int isCanUse) {
		this.isCanUse = isCanUse;
	}
}
