// Stand-in for the Renren SDK's AsyncRenren (bundled as com.iflytek.share.renren), which can't be had:
// Renren's users.getInfo answers the signed-in session with its account, and refuses a request
// without a session.
package com.iflytek.share.renren;

import java.util.ArrayList;

public class AsyncRenren {

	private final Renren renren;

	public AsyncRenren(Renren renren) {
		this.renren = renren;
	}

	public void getUsersInfo(UsersGetInfoRequestParam param, AbstractRequestListener<UsersGetInfoResponseBean> listener) {
		if (renren.getAccessToken() == null) {
			listener.onRenrenError(new RenrenError("session invalid"));
			return;
		}
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		for (String uid : param.uids) {
			if (Long.parseLong(uid.trim()) == renren.getUserId()) {
				users.add(new UserInfo(renren.getUserId(), "Renren " + uid.trim()));
			}
		}
		listener.onComplete(new UsersGetInfoResponseBean(users));
	}
}
