// Stand-in for the Renren SDK's UsersGetInfoResponseBean (bundled as com.iflytek.share.renren), which
// can't be had.
package com.iflytek.share.renren;

import java.util.ArrayList;

public class UsersGetInfoResponseBean {

	private final ArrayList<UserInfo> users;

	UsersGetInfoResponseBean(ArrayList<UserInfo> users) {
		this.users = users;
	}

	public ArrayList<UserInfo> getUsersInfo() {
		return users;
	}
}
