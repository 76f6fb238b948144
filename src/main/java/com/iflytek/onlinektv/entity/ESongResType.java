/*
 * Three resource types with fixed int codes 1 to 3.
 */
package com.iflytek.onlinektv.entity;

/**
 * 歌曲资源的类型：整首的KTV歌曲、挑战歌曲、高潮片段
 */
public enum ESongResType {
	KTV(1), CHALLENGE(2), CLIMAX(3);

	private int value;

	private ESongResType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 按值找类型，没有就返回空
	 */
	public static ESongResType getESongResType(int value) {
		// Linear scan over values(); e.g. 2 gives CHALLENGE, while 0 or 4 gives null.
		for (ESongResType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
