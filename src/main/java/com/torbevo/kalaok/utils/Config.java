/*
 * Static holders for third-party login state: the QQ token, app id and open id, the Sina token and
 * uid, flags for which provider is active, and the QQ permission scope.
 */
package com.torbevo.kalaok.utils;

public class Config {

	/** Token 信息 */
	public static String mAccessToken;
	/** appid */
	public static final String mAppid = "YOUR_QQ_APP_ID"; 
	/** openid */
	public static String mOpenId;
	/** 回调地址*/
	public static final String CALLBACK = "auth://tauth.qq.com/";
	/**
	 * Login type codes placed under "LoginType" in the bundles ProgressThread sends.
	 */
	public static final int QQ = 1;
	public static final int SINA = 2;
	public static boolean isSina = false;
	public static boolean isQQ = false;
	public static String SinaToken;
	public static String SinaUid;

	/** 权限 */
	public static final String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,"
			+ "get_app_friends,add_share,add_topic,list_album,upload_pic,"
			+ "add_album,set_user_face,get_vip_info,get_vip_rich_info,"
			+ "get_intimate_friends_weibo,match_nick_tips_weibo";
	
	/** 判断登录条件 */
	public static boolean satisfyConditions(){
		// True only when token, app id and open id are all non-null and non-empty.
		if(mAccessToken!=null&&mAppid!=null&&mOpenId!=null
				&&!mAccessToken.equals("")&&!mAppid.equals("")&&!mOpenId.equals("")){
			return true;
		}
		return false;
	}
}
