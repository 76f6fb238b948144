// Stand-in for the Renren SDK's UserInfo (bundled as com.iflytek.share.renren), which can't be had.
package com.iflytek.share.renren;

public class UserInfo {

	private final long uid;
	private final String name;

	UserInfo(long uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public long getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getTinyurl() {
		return "";
	}

	public String getHeadurl() {
		return "";
	}
}
