/*
 * A single-value enum; ALIPAY is the only payment method it names.
 */
package com.iflytek.pay;

/**
 * 支付方式
 */
public enum PayType {
	ALIPAY
}
