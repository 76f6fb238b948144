package com.iflytek.coin.charge.menu;

/**
 * 充值的支付方式
 */
public enum EPayType {
	ALIPAY
}
