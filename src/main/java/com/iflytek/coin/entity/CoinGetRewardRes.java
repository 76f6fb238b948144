package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 领取任务奖励的结果：任务的新状态
 */
public class CoinGetRewardRes implements Jsonable {
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
