/*
 * Collects settings for the social-sharing code: string keys for each share target, WeChat share
 * types and result codes, per-platform content length caps, and mutable static credentials. Each
 * credential group stays an empty string until its init method assigns it, so the matching init
 * call needs to happen before those values are used.
 */
package com.iflytek.share;

public class ShareConstants {

	// 微信支持的分享类型
	/**
	 * 微信好友
	 */
	public static final int WEIXIN_SHARE_FRIENDS = 1;
	/**
	 * 微信朋友圈
	 */
	public static final int WEIXIN_SHARE_CIRCLE = 2;

	/**
	 * Keys naming each share target; WeChat friends and circle each get their own key, matching
	 * the two WEIXIN_SHARE types above.
	 */
	public static final String SHARE_ITEM_SINA_WEIBO = "sina_weibo";
	public static final String SHARE_ITEM_RENREN = "renren";
	public static final String SHARE_ITEM_KAIXIN = "kaixin";
	public static final String SHARE_ITEM_WEIXIN_FRIENDS = "weixin_friends";
	public static final String SHARE_ITEM_WEIXIN_CIRCLE = "weixin_circle";
	public static final String SHARE_ITEM_QQ = "qq";
	public static final String SHARE_ITEM_TENCENT_WEIBO = "tencent_weibo";

	/**
	 * Zero is success; every other outcome has its own negative code.
	 */
	public static final int WEIXINSHARE_OK = 0; // 微信分享成功
	public static final int WEIXINSHARE_USER_CANCEL = -1; // 用户中途退出
	public static final int WEIXINSHARE_FAILED = -2; // 微信分享失败
	public static final int WEIXINSHARE_NOSHARECONTENT = -6; // 没有分享的数据对象
	public static final int WEIXINSHARE_VERSION_LIMIT = -5; // 当前版本不支持此条分享
	public static final int WEIXINSHARE_UNINSTALL = -4; // 微信未安装

	/**
	 * Left non-final so the init methods below can overwrite them; these are plain statics, so a
	 * later init call replaces earlier values.
	 */
	public static String SINA_APP_KEY = "";
	public static String SINA_APP_SECRET = "";
	public static String SINA_REDIRECT_URL = "";
	public static String SINA_SCOPE = "";

	public static String TENCENT_APP_KEY = "";
	public static String TENCENT_APP_SECRET = "";
	public static String TENCENT_REDIRECT_URL = "";

	public static String RENREN_API_KEY = "";
	public static String RENREN_APP_SECRET = "";
	public static String RENREN_APP_ID = "";

	public static String KAIXIN_API_KEY = "";
	public static String KAIXIN_SECRET_KEY = "";
	public static String KAIXIN_AUTHORIZE_CALLBACK_URL = "";

	public static String QQ_APP_ID = "";
	/**
	 * 微信应用信息
	 */
	public static String WEIXIN_APP_ID = "";
	public static String WEIXIN_APP_KEY = "";

	public static void initSinaWeiboConfig(String key, String secret,
			String url, String scope) {
		SINA_APP_KEY = key;
		SINA_APP_SECRET = secret;
		SINA_REDIRECT_URL = url;
		SINA_SCOPE = scope;
	}

	public static void initTencentWeiboConfig(String key, String secret,
			String url) {
		TENCENT_APP_KEY = key;
		TENCENT_APP_SECRET = secret;
		TENCENT_REDIRECT_URL = url;
	}

	public static void initRenrenConfig(String key, String secret, String id) {
		RENREN_API_KEY = key;
		RENREN_APP_SECRET = secret;
		RENREN_APP_ID = id;
	}

	public static void initKaixinConfig(String key, String secret, String url) {
		KAIXIN_API_KEY = key;
		KAIXIN_SECRET_KEY = secret;
		KAIXIN_AUTHORIZE_CALLBACK_URL = url;
	}

	/**
	 * The first argument becomes WEIXIN_APP_ID and the second WEIXIN_APP_KEY.
	 */
	public static void initWeixinConfig(String key, String secret) {
		WEIXIN_APP_ID = key;
		WEIXIN_APP_KEY = secret;
	}

	public static void initQQConfig(String id) {
		QQ_APP_ID = id;
	}
	
	/**
	 * Length caps for posted content per platform; nothing in this class enforces them.
	 */
	public static final int WEIBOCONTENT_MAXNUMBER = 140;
	public static final int RENRENCONTENT_MAXNUMBER = 240;
	public static final int KAIXINCONTENT_MAXNUMBER =260;
	public static final int RENRENPHOTODES_MAXNUMBER = 255;
}
