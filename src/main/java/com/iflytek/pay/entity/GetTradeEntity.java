/*
 * Jsonable bean for a trade query result, with paired getters and setters for the trade number and
 * a status kept as the raw string.
 */
package com.iflytek.pay.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 查询到的交易：流水号和支付宝的交易状态（WAIT_BUYER_PAY、TRADE_SUCCESS、TRADE_FINISHED）
 */
public class GetTradeEntity implements Jsonable {
	private String tradeNo;
	private String tradeStatus;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}
}
