/*
 * Checked exception with a fixed message and no cause.
 */
package com.iflytek.onlinektv.song;

/**
 * 请求没有得到服务器的回答（没有网络）
 */
public class NoNetException extends Exception {
	public NoNetException() {
		super("no network");
	}
}
