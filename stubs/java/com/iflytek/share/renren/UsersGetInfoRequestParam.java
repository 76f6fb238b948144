// Stand-in for the Renren SDK's UsersGetInfoRequestParam (bundled as com.iflytek.share.renren), which
// can't be had: the users.getInfo request for some user ids.
package com.iflytek.share.renren;

public class UsersGetInfoRequestParam {

	final String[] uids;

	public UsersGetInfoRequestParam(String[] uids) {
		this.uids = uids;
	}
}
