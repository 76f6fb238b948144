/*
 * Immutable event whose text is fixed at construction.
 */
package com.iflytek.offlinektv.gift;

/**
 * 事件：一条弹幕要发到包厢的聊天里
 */
public class BarrageSendMsg {
	private String msg;

	public BarrageSendMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
