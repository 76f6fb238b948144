/*
 * Snapshot of a profile change. CoinChangedDlgActivity.show copies kCoinChanged and kCoin into its
 * intent; exp is not passed there.
 */
package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 用户资料的变化：K币余额、这次变了多少K币、经验值
 */
public class UserprofilechangeEntity implements Jsonable {

	private int kCoin;
	/**
	 * The delta for this change, shown in the tip next to the new balance kCoin.
	 */
	private int kCoinChanged;
	private int exp;

	public int getkCoin() {
		return kCoin;
	}

	public void setkCoin(int kCoin) {
		this.kCoin = kCoin;
	}

	public int getkCoinChanged() {
		return kCoinChanged;
	}

	public void setkCoinChanged(int kCoinChanged) {
		this.kCoinChanged = kCoinChanged;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
