/*
 * Mutable holder for one bound account, filled through setters. Each field, from uid to access
 * token, stays null until its setter runs.
 */
package com.iflytek.share;

/**
 * 分享平台上已绑定的帐号信息。
 */
public class ShareAccountInfo {

	private String uid;
	private String name;
	private String nickName;
	private String headImageUrl;
	private String headLargeImageUrl;
	private String accessToken;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public void setHeadLargeImageUrl(String headLargeImageUrl) {
		this.headLargeImageUrl = headLargeImageUrl;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
