/*
 * Carries invite data as a JSON-mappable bean: key, text, a WeChat content object, link, image
 * link, inviter description and a privacy flag.
 */
package com.iflytek.req.factory.bean;

import com.iflytek.utils.json.Jsonable;

/***
 * 邀请key
 * 
 */
public class InviteKeyBean implements Jsonable {
	// 邀请key
	private String invitekey;
	// 邀请信息
	private String inviteInfo;
	// 微信邀请信息类
	private InviteWXContentBean inviteInfo2;
	// 邀请链接
	private String inviteUrl;
	// 邀请宣传图片链接
	private String inviteImage;
	// 邀请人描述信息
	private String shareInviteDesc;
	private int IsPrivate;

	public String getInvitekey() {
		return invitekey;
	}

	public void setInvitekey(String invitekey) {
		this.invitekey = invitekey;
	}

	public String getInviteInfo() {
		return inviteInfo;
	}

	public void setInviteInfo(String inviteInfo) {
		this.inviteInfo = inviteInfo;
	}

	public InviteWXContentBean getInviteInfo2() {
		return inviteInfo2;
	}

	public void setInviteInfo2(InviteWXContentBean inviteInfo2) {
		this.inviteInfo2 = inviteInfo2;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	/**
	 * Returns an empty string in place of null, so callers need no null check here; the other
	 * string getters can return null.
	 */
	public String getInviteImage() {
		return (inviteImage == null ? "" : inviteImage);
	}

	public void setInviteImage(String inviteImage) {
		this.inviteImage = inviteImage;
	}

	public String getShareInviteDesc() {
		return shareInviteDesc;
	}

	public void setShareInviteDesc(String shareInviteDesc) {
		this.shareInviteDesc = shareInviteDesc;
	}

	public int getIsPrivate() {
		return IsPrivate;
	}

	public void setIsPrivate(int isPrivate) {
		IsPrivate = isPrivate;
	}

	/**
	 * True only when IsPrivate is exactly 1; the int default of 0, and any value other than 1,
	 * counts as not private.
	 */
	public boolean isLiveVedioPrivate() {

		return IsPrivate == 1;
	}

}
