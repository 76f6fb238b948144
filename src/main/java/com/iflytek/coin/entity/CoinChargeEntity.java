package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 一个充值商品：编号、名称、K币数、价格、说明，是否首充、是否可买
 */
public class CoinChargeEntity implements Jsonable {

	private String no;
	private String name;
	private int count;
	private int price;
	private String detail;
	private int isFirstTimePay;
	private int available = 1;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/** 1 是首充套餐 */
	public boolean getIsFirstTimePay() {
		return isFirstTimePay == 1;
	}

	public void setIsFirstTimePay(int isFirstTimePay) {
		this.isFirstTimePay = isFirstTimePay;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public boolean isAvailable() {
		return available == 1;
	}
}
