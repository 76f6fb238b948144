package com.iflytek.coin.entity;

/**
 * K币余额变了：新的余额
 */
public class CoinChangeEventMsg {

	private int kCoin;

	public CoinChangeEventMsg(int kCoin) {
		this.kCoin = kCoin;
	}

	public int getkCoin() {
		return kCoin;
	}
}
