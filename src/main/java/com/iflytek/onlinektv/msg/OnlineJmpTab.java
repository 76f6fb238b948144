/*
 * Immutable event carrying a tab index for the room's showTab.
 */
package com.iflytek.onlinektv.msg;

/**
 * 事件：线上包厢跳到第几个页签
 */
public class OnlineJmpTab {
	private int tab;

	public OnlineJmpTab(int tab) {
		this.tab = tab;
	}

	public int getTab() {
		return tab;
	}
}
