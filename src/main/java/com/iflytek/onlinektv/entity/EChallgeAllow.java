/*
 * Two choices with fixed int codes, 0 for no challenge and 1 for allowed, read through getValue.
 */
package com.iflytek.onlinektv.entity;

/**
 * 歌曲是否允许别人挑战
 */
public enum EChallgeAllow {
	NO_ALLOW_CHALLENGE(0), ALLOW_CHALLENGE(1);

	private int value;

	private EChallgeAllow(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
