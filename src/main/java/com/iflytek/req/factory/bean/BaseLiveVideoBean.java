/*
 * Base bean for live-video messages carrying a privacy flag that starts as VIDEO_LIVE_PRIVATE (1).
 * isPrivate() is true only for 1, so any other value, not just 0, counts as public.
 */
package com.iflytek.req.factory.bean;

import com.iflytek.utils.json.Jsonable;

/**
 * 直播
 **/
public class BaseLiveVideoBean implements Jsonable {

	// 包房内直播ID
	public static int INNER_ROOM_LIVE_ID = 0;
	// private 1：私有；0：公开
	public static int VIDEO_LIVE_PRIVATE = 1;
	public static int VIDEO_LIVE_PUBLIC = 0;

	private int isPrivate = VIDEO_LIVE_PRIVATE;

	public int getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	public boolean isPrivate() {
		return isPrivate == VIDEO_LIVE_PRIVATE;
	}

}
