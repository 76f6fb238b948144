/*
 * Handles sign-in, profile lookup and sharing for several social platforms from one Android
 * Context, which must be an Activity wherever the code casts it. Sign-in results go to
 * mAuthorizeResultListener. Profile lookups end in getUserNameSuccess or getUserNameFailed, which
 * report to mGetUserNameListener. QQ and WeChat share results go to the listener passed with each
 * share. Before each profile lookup starts its work, a delayed timeout message tagged with the
 * platform name is posted to MyHandler, and a success or failure for that platform removes it. The
 * Tencent Weibo and Kaixin lookups run on new threads and call back from those threads.
 */
package com.iflytek.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.iflytek.share.kaixin.Kaixin;
import com.iflytek.share.kaixin.KaixinAuthError;
import com.iflytek.share.kaixin.KaixinAuthListener;
import com.iflytek.share.kaixin.Util;
import com.iflytek.share.qq.QQConfigCache;
import com.iflytek.share.renren.AbstractRequestListener;
import com.iflytek.share.renren.AsyncRenren;
import com.iflytek.share.renren.Renren;
import com.iflytek.share.renren.RenrenAuthError;
import com.iflytek.share.renren.RenrenAuthListener;
import com.iflytek.share.renren.RenrenError;
import com.iflytek.share.renren.UsersGetInfoRequestParam;
import com.iflytek.share.renren.UsersGetInfoResponseBean;
import com.iflytek.share.tencent.TencentWeibo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Platform clients are kept in fields and built lazily or rebuilt per call, so one instance can
 * serve sign-in, lookup and sharing in any order.
 */
public class ShareInvoker{

	/**
	 * All platforms use this one message id; the platform name in Message.obj tells their timeouts
	 * apart.
	 */
	private static final int GETUSERNAME_TIMEOUT_ID = 0x1;
	
	/**
	 * Default 20000 ms, or 20 s. It is an instance field, so setGetUserNameTimeOutTime changes it
	 * only for lookups started afterwards.
	 */
	private long GETUSERNAME_TIMEOUT_TIME = 20000;
	
	/**认证授权的结果反馈*/
	AuthorizeResultListener mAuthorizeResultListener;
	
	/**Weixin分享结果反馈*/
	private ShareToWeixinListener mShareToWeixinListener; 
	
	/**负责此次分享的Tencent开放平台类实例*/
	Tencent mTencent;
	
	/**负责此次分享的Renren微博类实例*/
	Renren mRenren;
	
	/**QQ分享结果反馈*/
	ShareToQQListener mShareToQQListener;
	
	/**运行此分享核心类的上下文环境*/
	Context mContext;
	
	/**
	 * 微信API支持判断
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	/**
	 * Both thresholds are compared with getWXAppSupportAPI(). The timeline value is the larger
	 * one, so an app that supports the timeline also passes the friends check.
	 */
	private static final int FRIENDS_SUPPORTED_VERSION = 0x21010001;
	
	/**主线程与子线程交互*/
	private MyHandler mMyHandler ;
	/**微信分享的图片缩放到THUMB_SIZE*/
	private static final int THUMB_SIZE = 150;
	
	/**取得用户昵称的监听器*/
	private GetUserNameListener mGetUserNameListener;
	
	/**
	 * Handler's no-argument constructor binds to the calling thread's Looper, so the invoker must
	 * be built on a thread that has one, normally the main thread.
	 */
	public ShareInvoker(Context context){
		mContext = context;
		mMyHandler = new MyHandler(ShareInvoker.this);
	}
	
	/**
	 * 处理取得用户名的超时消息
	 */
	static class MyHandler extends Handler{
		//外部类的弱引用对象
        WeakReference<ShareInvoker> outerClas;     
        /**
         * 处理取得用户名的超时消息
         * @param act
         */
        public MyHandler(ShareInvoker act){            
        	// The weak reference means a queued timeout does not keep the invoker reachable; if it
        	// has been collected, the timeout is dropped.
        	outerClas = new WeakReference<ShareInvoker>(act);            
        }
		@Override
		public  void handleMessage(Message msg) {
			switch (msg.what) {
				case GETUSERNAME_TIMEOUT_ID:
					// A timeout is reported as an ordinary failure for the platform named in
					// msg.obj.
					ShareInvoker outer = outerClas.get();
					if(outer != null)
						outer.getUserNameFailed((String)(msg.obj));
					break;
			}
		}
	}
	
	
	
	/**
	 * 设置认证授权的结果反馈
	 * @param newListener 认证授权的结果反馈类实例
	 */
	public void setAuthorizeResultListener(AuthorizeResultListener newListener){
		mAuthorizeResultListener = newListener;
	}
	
	/**
	 * 设置取得用户昵称的结果反馈
	 * @param newListener 取得用户昵称的结果反馈类实例
	 */
	public void setGetUserNameListener(GetUserNameListener newListener){
		mGetUserNameListener = newListener;
	}
	
	/**
	 * 人人认证监听器
	 */
	private RenrenAuthListener mRenrenAuthlistener = new RenrenAuthListener(){

		@Override
		public void onComplete(Bundle values) {
			// Each Renren callback needs setAuthorizeResultListener to have been called first,
			// because the listener is used without a null check.
			mAuthorizeResultListener.onAuthorizeComplete("renren");

			
		}

		@Override
		public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
			mAuthorizeResultListener.onAuthorizeError("renren");

		}

		@Override
		public void onCancelLogin() {
			// Cancelling the login or the auth step is reported the same way as an error; the
			// listener has no separate cancel outcome.
			mAuthorizeResultListener.onAuthorizeError("renren");

		}

		@Override
		public void onCancelAuth(Bundle values) {
			mAuthorizeResultListener.onAuthorizeError("renren");

		}
		
	};
	
	/**
	 * 开心认证监听器
	 */
	private KaixinAuthListener mKaixinAuthListener = new KaixinAuthListener(){

		// Unlike Renren, a Kaixin cancel reports nothing, so the caller gets no sign-in result in
		// that case.
		@Override
		public void onAuthCancel(Bundle values) {
		}

		@Override
		public void onAuthCancelLogin() {
		}

		@Override
		public void onAuthComplete(Bundle values) {
			mAuthorizeResultListener.onAuthorizeComplete("kaixin");

		}

		@Override
		public void onAuthError(KaixinAuthError error) {
			mAuthorizeResultListener.onAuthorizeError("kaixin");
		}
		
	};
	
	
	/**
	 * 
	 * 去除WebView的缓存数据
	 * @param context 环境上下文
	 */
	private void clearCookies(Context context) {
        // Edge case: an illegal state exception is thrown if an instance of
        // CookieSyncManager has not be created.  CookieSyncManager is normally
        // created by a WebKit view, but this might happen if you start the
        // app, restore saved state, and click logout before running a UI
        // dialog in a WebView -- in which case the app crashes
        @SuppressWarnings("unused")
        CookieSyncManager cookieSyncMngr = 
            CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

	
	/**
	 * 调用腾讯微博认证界面
	 */
	public void authorizeTencentWeibo(){
		// The OAuth settings come from ShareConstants. The web view activity returns its result
		// with request code 1 to the host Activity's onActivityResult, not to this class.
		OAuthV2 oAuth = new OAuthV2(ShareConstants.TENCENT_REDIRECT_URL);
		oAuth.setClientId(ShareConstants.TENCENT_APP_KEY);
		oAuth.setClientSecret(ShareConstants.TENCENT_APP_SECRET);
		Intent intent = new Intent(mContext, OAuthV2AuthorizeWebView.class);
		intent.putExtra("oauth", oAuth);
		((Activity) mContext).startActivityForResult(intent,1);
	}
	
	/**
	 * 取得腾讯微博的认证具体信息
	 * @return 腾讯微博认证具体信息
	 */
	public OAuthV2 getTencentOAuth(){
		// Returns null when no stored Tencent Weibo credentials can be loaded.
		TencentWeibo mTW = new TencentWeibo();
		boolean isloadFile = mTW.loadStorage(mContext);
		if(!isloadFile)
			return null;
		else{
			return mTW.getTencentWeiboUserInfo().getOAuth();
		}
	}
	
	/**
	 * 用于取得腾讯微博登录的用户名或者昵称
	 */
	public void getTencentUserName(){
		// The timeout is posted before the worker starts so a hung request still ends in
		// getUserNameFailed. All platforms share one message id; the platform name carried in the
		// message lets a success or failure cancel only this platform's timeout.
		mMyHandler.sendMessageDelayed(Message.obtain(mMyHandler, GETUSERNAME_TIMEOUT_ID, "tencent_weibo"), GETUSERNAME_TIMEOUT_TIME);
		
		// The start callback is called without a null check, so a GetUserNameListener must be set
		// before this call, including after cancelBind.
		mGetUserNameListener.onGetUserNameStart("tencent_weibo");
				
		new Thread(new Runnable(){
			public void run() {
				TencentWeibo mTW = new TencentWeibo();
				boolean isloadFile = mTW.loadStorage(mContext);
				// If nothing is stored, the lookup fails at once from the worker thread, and that
				// failure also removes the timeout just posted.
				if(!isloadFile){
					getUserNameFailed("tencent_weibo");
					return;
				}
				String data = mTW.getUserInfo(mContext);
				ShareAccountInfo mNameInfo = new ShareAccountInfo();
				// Each field is read from the nested "data" object. For example,
				// {"data":{"name":"a","nick":"b"}} gives name "a" and nickname "b".
				mNameInfo.setName(ShareTaskHelper.getValueFromJson(ShareTaskHelper.getValueFromJson(data,"data"), "name"));
				mNameInfo.setNickName(ShareTaskHelper.getValueFromJson(ShareTaskHelper.getValueFromJson(data,"data"), "nick"));
				String HeadImageUrl = ShareTaskHelper.getValueFromJson(ShareTaskHelper.getValueFromJson(data,"data"), "head");
				// Only one avatar URL is read, so it fills both the small and the large image
				// fields.
				mNameInfo.setHeadImageUrl(HeadImageUrl);
				mNameInfo.setHeadLargeImageUrl(HeadImageUrl);
				mNameInfo.setUid(ShareTaskHelper.getValueFromJson(ShareTaskHelper.getValueFromJson(data,"data"), "openid"));
				// The access token comes from the stored OAuth record, not from the response.
				mNameInfo.setAccessToken(mTW.getTencentWeiboUserInfo().getOAuth().getAccessToken());

				getUserNameSuccess("tencent_weibo", mNameInfo);
			}
		}).start();
	}
	
	/**
	 * 清除腾讯微博的登录信息
	 */
	public void clearTencentWeiboBindInfo(){
		TencentWeibo mTW = new TencentWeibo();
		mTW.clearTencentWeiboUserInfo(mContext);
	}
	
	/**
	 * 调用人人网认证界面
	 */
	public void authorizeRenren(){
		// Each call builds a new Renren client and replaces any earlier one in mRenren.
		mRenren = new  Renren(ShareConstants.RENREN_API_KEY, ShareConstants.RENREN_APP_SECRET, ShareConstants.RENREN_APP_ID,
										mContext);
		mRenren.authorize((Activity) mContext, mRenrenAuthlistener);			
	}
	
	/**
	 * 取得当前人人网用户的ID
	 * @return 用户ID
	 */
	public long getRenrenUserId(){
		// The client is created on demand, so the id can be read before any authorize call in this
		// instance.
		if(mRenren == null)
			mRenren = new Renren(ShareConstants.RENREN_API_KEY, ShareConstants.RENREN_APP_SECRET, ShareConstants.RENREN_APP_ID,
								  				mContext);
		return mRenren.getUserId();
	}

	/**
	 * 人人帐户信息取得接口
	 */
	AbstractRequestListener<UsersGetInfoResponseBean> mRenrenGetUserInfolistener = new AbstractRequestListener<UsersGetInfoResponseBean>(){

		@Override
		public void onComplete(UsersGetInfoResponseBean usersBean) {
			ArrayList<com.iflytek.share.renren.UserInfo> resultUserInfos = usersBean.getUsersInfo();
			
			// Only the first entry is read; the request built in getRenrenUserName asks for
			// exactly one id.
			com.iflytek.share.renren.UserInfo mRUserInfo = resultUserInfos.get(0);
			ShareAccountInfo mNameInfo = new ShareAccountInfo();
			mNameInfo.setUid(mRUserInfo.getUid() + "");
			mNameInfo.setName(mRUserInfo.getName());
			mNameInfo.setNickName(mRUserInfo.getName());
			mNameInfo.setHeadImageUrl(mRUserInfo.getTinyurl());
			mNameInfo.setHeadLargeImageUrl(mRUserInfo.getHeadurl());
			// mRenren may have been set to null by clearRenrenBindInfo while the request was
			// running, so it is rebuilt just to read the token.
			if(mRenren == null)
				mRenren = new  Renren(ShareConstants.RENREN_API_KEY, ShareConstants.RENREN_APP_SECRET, ShareConstants.RENREN_APP_ID,
										mContext);
			mNameInfo.setAccessToken(mRenren.getAccessToken());

			getUserNameSuccess("renren", mNameInfo);

		}

		@Override
		public void onRenrenError(RenrenError renrenError) {
			// A Renren error or fault clears the stored binding before reporting failure, so the
			// next lookup finds id 0 and fails at once.
			clearRenrenBindInfo();
			getUserNameFailed("renren");
		}

		@Override
		public void onFault(Throwable fault) {
			clearRenrenBindInfo();
			getUserNameFailed("renren");		
		}
		
	};
	
	/**
	 * 用于取得人人微博登录用户的用户昵称
	 */
	public void getRenrenUserName(){
		mMyHandler.sendMessageDelayed(Message.obtain(mMyHandler, GETUSERNAME_TIMEOUT_ID, "renren"), GETUSERNAME_TIMEOUT_TIME);
		
		mGetUserNameListener.onGetUserNameStart("renren");
		new Thread(new Runnable(){
			public void run() {
				// The field is copied to a local so this run keeps using one client even if
				// mRenren is later cleared.
				Renren renren = mRenren;
				if(renren == null)
					mRenren = renren = new  Renren(ShareConstants.RENREN_API_KEY, ShareConstants.RENREN_APP_SECRET, 
										ShareConstants.RENREN_APP_ID,mContext);
				AsyncRenren asyncRenren = new AsyncRenren(renren);
				String [] params = null;
				params = new String[1];
				params[0] = renren.getUserId()+"";
				// A user id of 0 means no Renren session is stored, so the lookup fails at once
				// without a network request. The id is parsed as a long, matching getUserId.
				if (Long.parseLong(params[0].trim()) == 0) {
					getUserNameFailed("renren");
					return;
				}
				UsersGetInfoRequestParam request = new UsersGetInfoRequestParam(params);
				// The result arrives through mRenrenGetUserInfolistener, which calls
				// getUserNameSuccess or getUserNameFailed.
				asyncRenren.getUsersInfo(request, mRenrenGetUserInfolistener);
			}
		}).start();
	}
	
	/**
	 * 清除人人微博的登录信息
	 */
	public void clearRenrenBindInfo(){
		if(mRenren == null)
			mRenren = new  Renren(ShareConstants.RENREN_API_KEY, ShareConstants.RENREN_APP_SECRET, 
					ShareConstants.RENREN_APP_ID,mContext);		
		
		// After logout the field is nulled, so the next use builds a fresh client.
		mRenren.logout(mContext);
		mRenren = null;
	}
	
	/**
	 * 调用开心网认证界面
	 */
	public void authorizeKaixin(){
		// Kaixin is a shared instance, and its app config is set again before every use.
		Kaixin mK = Kaixin.getInstance();
		mK.initAppConfig(ShareConstants.KAIXIN_API_KEY,ShareConstants.KAIXIN_SECRET_KEY,ShareConstants.KAIXIN_AUTHORIZE_CALLBACK_URL);
		// The sign-in asks for these two permission scopes.
		String[] permissions = {"basic","create_records"};
		mK.authorize(mContext,permissions,mKaixinAuthListener);
	}
	
	/**
	 * 用于取得开心网登录用户的用户昵称
	 */
	public void getKaixinUserName(){
		mMyHandler.sendMessageDelayed(Message.obtain(mMyHandler, GETUSERNAME_TIMEOUT_ID, "kaixin"), GETUSERNAME_TIMEOUT_TIME);
		
		mGetUserNameListener.onGetUserNameStart("kaixin");
		new Thread(new Runnable(){

			public void run() {
				Kaixin mK = Kaixin.getInstance();
				// The config is set before loadStorage, in the same order as authorizeKaixin.
				mK.initAppConfig(ShareConstants.KAIXIN_API_KEY,ShareConstants.KAIXIN_SECRET_KEY,ShareConstants.KAIXIN_AUTHORIZE_CALLBACK_URL);
				boolean isloadFile = mK.loadStorage(mContext);
				if(!isloadFile){
					getUserNameFailed("kaixin");
					return;
				}
				Bundle bundle = new Bundle();
	 	      	// The request asks only for the name field, so only the names are filled in for
	 	      	// Kaixin; uid, token and avatars stay unset.
	 	      	bundle.putString("fields", "name");
	 	      	try{
	 	      		String data = mK.request(mContext,"/users/me.json",bundle,"GET");
	 	      		// Both a null body and a body that parseRequestError recognizes as an error
	 	      		// count as failure.
	 	      		if(data == null){
	 	      			getUserNameFailed("kaixin");
	 	      			return;
	 	      		}else if(Util.parseRequestError(data) != null){
	 	      			getUserNameFailed("kaixin");
	 	      			return;
	 	      		}else{
	 	      			String mUserName = ShareTaskHelper.getValueFromJson(data, "name");
	 	      			ShareAccountInfo mNameInfo = new ShareAccountInfo();
	 	      			mNameInfo.setNickName(mUserName);
	 	      			mNameInfo.setName(mUserName);
						getUserNameSuccess("kaixin", mNameInfo);
	 	      		}
	 	      	}catch(Exception e){
	 	      		// Any exception from the request or from parsing is turned into a lookup
	 	      		// failure instead of ending the thread.
	 	      		getUserNameFailed("kaixin");
	 	      	}
			}
		}).start();
	}
	
	
	/**
	 * 清除开心网的登录信息
	 */
	public void clearKaixinBindInfo(){
		Kaixin mK = Kaixin.getInstance();
		mK.clearStorage(mContext);
	}

	
////////////////////////////////////////////////腾讯开放平台//////////////////////////////////////////////////////////////
	
	/**
	 * 调用腾讯开放平台认证界面
	 */
	public void authorizeQQ(){
	    // The "login" tag makes BaseUiListener save the session to QQConfigCache and then report
	    // sign-in complete.
	    mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
	    mTencent.login((Activity) mContext, "all", new BaseUiListener(ShareInvoker.this,"login"));
	}
	
	/**
	 * QQ登出，同时清除本地登录信息
	 */
	public void logoutQQ(){
		mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
		// The SDK logout runs only for a valid session, but the local cache is cleared either way.
		if(mTencent != null && mTencent.isSessionValid()){
			mTencent.logout(mContext);
		}
	    QQConfigCache.clearStorage(mContext);
	}
	
	/**
	 * 获取已登录的Tencent类
	 * @return tencent
	 */
	public Tencent getTencent(){
		// Returns null until authorizeQQ, logoutQQ, getQQUserInfo or one of the share methods has
		// built an instance.
		return mTencent;
	}
	
	/**
	 * 调用腾讯开放平台用户信息查询
	 */
	public void getQQUserInfo(){		
		// The cache is read only when no instance exists yet; an existing instance and its session
		// are reused as they are.
		if(mTencent == null){
			mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
			boolean isloadFile = QQConfigCache.loadStorage(mContext, mTencent);
			if(!isloadFile){
				getUserNameFailed("qq");
				return;
			}	
		}
		// Without a valid session and token, the lookup fails without posting a timeout. Otherwise
		// the request is sent, and the "get_simple_userinfo" tag sends its result through
		// BaseUiListener.
		if(mTencent.isSessionValid() && mTencent.getQQToken() != null){
			UserInfo info = new UserInfo(mContext, mTencent.getQQToken());
			info.getUserInfo(new BaseUiListener(ShareInvoker.this,"get_simple_userinfo"));
			// Unlike the other platforms, the start callback here is null-checked.
			if(mGetUserNameListener != null)
				mGetUserNameListener.onGetUserNameStart("qq");
			mMyHandler.sendMessageDelayed(Message.obtain(mMyHandler, GETUSERNAME_TIMEOUT_ID, "qq"), GETUSERNAME_TIMEOUT_TIME);

		}else{
			getUserNameFailed("qq");
		}
	}

	
	/**
	 * 调用腾讯开放平台QQ分享，分享一片文章到QQ的分享页面
	 * @param title 文章标题
	 * @param imageUrl 文章的缩略图url
	 * @param targetUrl 文章的正文网页url
	 * @param summary 文章摘要
	 * @param site 第三方网站名称
	 * @param appName 第三方应用名称
	 * @param listener 分享的结果监听器
	 */
	public void shareToQQ(String title, String imageUrl, String targetUrl,String summary, String site,String appName, ShareToQQListener listener){
		// With a null title the call only logs; nothing is shared, and the listener is neither
		// stored nor called.
		if(title == null){
			Log.e("","shareToQQ ERROR : no title");
		}else{
	        Bundle params = new Bundle();
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, title);
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, summary);
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SITE, site);
	        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, appName);
	        // A new Tencent instance is created for each share.
	        mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
	        if(mTencent != null)
	        	mTencent.shareToQQ((Activity)mContext, params, new BaseUiListener(ShareInvoker.this,"share_to_qq"));
	        // The listener is kept in a field that BaseUiListener reads when the result arrives,
	        // so a later QQ or Qzone share replaces it.
	        mShareToQQListener = listener;
		}
	}
	
	/**
	 * 分享到QQ空间,具体参照腾讯开放平台的说明文档
	 *
	 * @param title 分享的标题
	 * @param summary 分享的评论
	 * @param targetUrl 需要跳转的链接, URL字符串
	 * @param imageUrl 主题图片的url链接
	 * @param listener 分享结果的反馈监听器
	 */
	public void shareToQZone(String title, String imageUrl, String targetUrl,String summary, ShareToQQListener listener) {
		final Bundle params = new Bundle();
		// Qzone is sent as the image-text type, with the one image URL wrapped in a single-element
		// list.
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
	    ArrayList<String> imageUrls = new ArrayList<String>();
	    imageUrls.add(imageUrl);
	    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
		mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
		if(mTencent != null)
			new QzoneShare(mContext, mTencent.getQQToken()).shareToQzone((Activity)mContext, params, new BaseUiListener(ShareInvoker.this,"share_to_qzone"));
		mShareToQQListener = listener;
	}
	

	
////////////////////////////////微信开放平台//////////////////////////////////////////////////////////////////////////
	
	/**
	 * 调用微信开放平台分享文本内容，此方法会直接调起微信分享界面
	 * @param text 要分享的文本内容
	 * @param whereShare 分享目标，2 表示分享到朋友圈，其他值表示发送给好友
	 * @param listener 分享结果的反馈监听器
	 */
	public void shareToWeixinText(String text, int whereShare, ShareToWeixinListener listener){
		IWXAPI api = initIWXAPI(whereShare, listener);
		// A null api means initIWXAPI has already reported -4 or -5, so nothing more is reported
		// here.
		if(api == null)	return;		
		// Null, empty or whitespace-only text is reported as -6 and nothing is sent.
		if(text == null || text.trim().length() == 0){
			listener.onShareToWeixinResult(-6);
			return;
		}
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		// Only the value 2 selects the timeline; any other value sends to a chat session.
		req.scene = (whereShare == 2) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * 调用微信开放平台分享网页链接，此方法会直接调起微信分享界面
	 * @param title 要分享的文本标题
	 * @param description 要分享的文本内容
	 * @param webpageUrl 要分享的网页链接
	 * @param thumbnail 要分享的文章缩略图
	 * @param whereShare 分享目标，2 表示分享到朋友圈，其他值表示发送给好友
	 * @param listener 分享结果的反馈监听器
	 */
	public void shareToWeixinWebPage(String title, String description,String webpageUrl, Bitmap thumbnail, int whereShare, ShareToWeixinListener listener){
		IWXAPI api = initIWXAPI(whereShare, listener);
		if(api == null)	return;
		
		if(webpageUrl == null || webpageUrl.trim().length() == 0){
			listener.onShareToWeixinResult(-6);
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);		
		// When the supported API is below the timeline threshold, the title is shortened by
		// cutTitle, which needs an Activity context. Otherwise a null title simply becomes "".
		if(api.getWXAppSupportAPI()<TIMELINE_SUPPORTED_VERSION){
			title = cutTitle(title);
		}else{
			if(title == null)
				title = "";
		}
		msg.title = title;
		msg.description = (description == null) ? "" : description;
		if(thumbnail != null){
			// The thumbnail is scaled to 150 by 150 whatever its aspect ratio, and the scaled
			// bitmap is recycled once bmpToByteArray has encoded it.
			Bitmap thumb = Bitmap.createScaledBitmap(thumbnail, THUMB_SIZE, THUMB_SIZE, true);
			msg.thumbData = bmpToByteArray(thumb, true);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = (whereShare == 2) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	
	/**
	 * 调用微信开放平台分享音乐链接，此方法会直接调起微信分享界面
	 * @param title 要分享的文本标题
	 * @param description 要分享的文本内容
	 * @param musicURL 要分享的音乐数据url
	 * @param musicLowBandUrl 要分享的音乐url
	 * @param thumbnail 要分享的文章缩略图
	 * @param whereShare 分享目标，2 表示分享到朋友圈，其他值表示发送给好友
	 * @param resultListener 分享结果的反馈监听器
	 */
	public void shareToWeixinMusic(String title, String description,String musicURL,String musicLowBandUrl, Bitmap thumbnail, int whereShare,ShareToWeixinListener resultListener){
		IWXAPI api = initIWXAPI(whereShare, resultListener);
		if(api == null)	return;
	
		// Only the low-band URL is required; musicURL may be null.
		if(musicLowBandUrl == null || musicLowBandUrl.trim().length() == 0){
			resultListener.onShareToWeixinResult(-6);
			return;
		}		
		WXMusicObject music = new WXMusicObject();
		// The low-band URL goes into musicUrl and musicURL goes into musicDataUrl, the reverse of
		// what the parameter order suggests.
		music.musicUrl = musicLowBandUrl;
		music.musicDataUrl = musicURL;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		if(api.getWXAppSupportAPI()<TIMELINE_SUPPORTED_VERSION){
			title = cutTitle(title);
		}else{
			if(title == null)
				title = "";
		}
		msg.title = title;
		msg.description = (description == null) ? "" : description;
		if(thumbnail != null){
			Bitmap thumb = Bitmap.createScaledBitmap(thumbnail, THUMB_SIZE, THUMB_SIZE, true);
			msg.thumbData = bmpToByteArray(thumb, true);  // 设置缩略图
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("music");
		req.message = msg;
		req.scene = (whereShare == 2) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * Stores the listener, then checks the installed WeChat in order: not installed gives -4, and
	 * a version too old for the chosen scene gives -5. For example, whereShare 2 with a support
	 * value below TIMELINE_SUPPORTED_VERSION gives -5 and returns null.
	 */
	private IWXAPI initIWXAPI(int whereShare, ShareToWeixinListener listener){
		mShareToWeixinListener = listener;
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareConstants.WEIXIN_APP_ID,true);
		api.registerApp(ShareConstants.WEIXIN_APP_ID);
		if(!api.isWXAppInstalled()){
			// The listener is used without a null check, so each share must pass a listener.
			mShareToWeixinListener.onShareToWeixinResult(-4);
			return null;
		}else{
			//检查是否支持朋友圈
			if(whereShare == 2){
				if(api.getWXAppSupportAPI()<TIMELINE_SUPPORTED_VERSION){
					mShareToWeixinListener.onShareToWeixinResult(-5);
					return null;
				}
			}
			//检查是否支持发送给好友
			else if(api.getWXAppSupportAPI()<FRIENDS_SUPPORTED_VERSION){
				mShareToWeixinListener.onShareToWeixinResult(-5);
				return null;
			}
		}
		return api;
	}
	
	/**
	 * 检查微信版本信息
	 * @return 微信支持的API版本
	 */
	 public int getWxAppSupportAPI(){
		 // A new API object is created and registered on every call.
		 IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareConstants.WEIXIN_APP_ID,true);
		 api.registerApp(ShareConstants.WEIXIN_APP_ID);
		 return api.getWXAppSupportAPI();
	 }
	 
	 /**
	  * 检查微信是否支持朋友圈分享
	  * @return true 支持，false 不支持
	  */
	 public boolean isWxAppApiabove4(){
		 return getWxAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
	 }
	 
	 
	 /**
	  * The cut length depends on the display height in pixels: up to 320 gives 50, 321 to 480
	  * gives 70, 481 to 1183 gives 80, and 1184 or more gives 140. For example, at height 800 a
	  * 100-character title becomes its first 80 characters plus "...", 83 in all. A null or blank
	  * title becomes "".
	  */
	 private String cutTitle(String title){
			if(title != null && !"".equals(title.trim())){
				int heitght = ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();
				int cutNum = 70;
				if(heitght <= 320)
					cutNum = 50;
				else if(heitght > 320 && heitght <= 480)
					cutNum = 70;
				else if(heitght > 480 && heitght < 1184)
					cutNum = 80;
				else if(heitght >= 1184)
					cutNum = 140;
				if(title.length() > cutNum)
					title =  title.substring(0,cutNum) + "...";
			}else{
				title = "";
			}
		 return title;
	 }
	 
	 /**
	  * 
	  * @param type 分享类型
	  * @return 带时间戳的事务标识
	  */
	private String buildTransaction(final String type) {  
	    // The type is followed by the current time in milliseconds, so two requests of the same
	    // type in the same millisecond get the same id.
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
	}
	
	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {  
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality of 100 has no effect. The bytes are already in the
	    // stream before the bitmap is recycled.
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);  
	    if (needRecycle) {  
	        bmp.recycle();  
	    }  
	    
	    byte[] result = output.toByteArray();
	    try {  
	        // Closing a ByteArrayOutputStream has no effect; the catch only logs.
	        output.close();  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	    }  
	    return result;  
	}  
	
	
	final void  getUserNameSuccess(String type,ShareAccountInfo mNameInfo){
		if(mMyHandler != null)
			mMyHandler.removeMessages(GETUSERNAME_TIMEOUT_ID, type);
		// After cancelBind the listener is null, so results still in flight are dropped here.
		if(mGetUserNameListener != null)
			mGetUserNameListener.onGetUserNameSuccess(mNameInfo, type);
	}
	 
	
	final void getUserNameFailed(String type){
		if(mMyHandler != null)
			mMyHandler.removeMessages(GETUSERNAME_TIMEOUT_ID, type);
		if(mGetUserNameListener != null)
			mGetUserNameListener.onGetUserNameFailed(type);
	}
	
	/**
	 * 使对应分享平台取消对应的回调处理，包括超时和对应事件的回调
	 */
	public void cancelBind(){
		// Removes pending timeouts for every platform at once, and drops the listener so late
		// results are ignored.
		if(mMyHandler != null)
			mMyHandler.removeMessages(GETUSERNAME_TIMEOUT_ID);
		mGetUserNameListener = null;
	}
	
	public void setGetUserNameTimeOutTime(long timeOutTime){
		GETUSERNAME_TIMEOUT_TIME = timeOutTime;
	}

	/**
	 * 腾讯开放平台的回调：type 为 login、share_to_qq、share_to_qzone 或 get_simple_userinfo。
	 */
	static class BaseUiListener implements IUiListener {

		/**
		 * Unlike MyHandler, this keeps a strong reference to the invoker for as long as the SDK
		 * holds the listener.
		 */
		private final ShareInvoker outer;
		private final String type;

		BaseUiListener(ShareInvoker outer, String type) {
			this.outer = outer;
			this.type = type;
		}

		@Override
		public void onComplete(Object response) {
			// Dispatches on the tag. Any tag other than "login" or "get_simple_userinfo" is
			// treated as a share.
			if ("login".equals(type)) {
				// The session is saved before completion is reported, so a listener that reads the
				// cache afterwards finds it.
				QQConfigCache.saveStorage(outer.mContext, outer.mTencent);
				outer.mAuthorizeResultListener.onAuthorizeComplete("qq");
			} else if ("get_simple_userinfo".equals(type)) {
				String data = String.valueOf(response);
				ShareAccountInfo mNameInfo = new ShareAccountInfo();
				// The uid and token come from the session; the name and avatars come from the
				// response JSON text, and the same nickname fills both name fields.
				mNameInfo.setUid(outer.mTencent.getQQToken().getOpenId());
				mNameInfo.setName(ShareTaskHelper.getValueFromJson(data, "nickname"));
				mNameInfo.setNickName(ShareTaskHelper.getValueFromJson(data, "nickname"));
				mNameInfo.setHeadImageUrl(ShareTaskHelper.getValueFromJson(data, "figureurl_qq_1"));
				mNameInfo.setHeadLargeImageUrl(ShareTaskHelper.getValueFromJson(data, "figureurl_qq_2"));
				mNameInfo.setAccessToken(outer.mTencent.getQQToken().getAccessToken());
				outer.getUserNameSuccess("qq", mNameInfo);
			} else if (outer.mShareToQQListener != null) {
				outer.mShareToQQListener.onShareToQQSuccess();
			}
		}

		@Override
		public void onError(UiError error) {
			// Errors for every tag are logged with an empty tag before being dispatched.
			Log.e("", type + " ERROR : " + error.errorMessage);
			if ("login".equals(type)) {
				outer.mAuthorizeResultListener.onAuthorizeError("qq");
			} else if ("get_simple_userinfo".equals(type)) {
				outer.getUserNameFailed("qq");
			} else if (outer.mShareToQQListener != null) {
				outer.mShareToQQListener.onShareToQQFail();
			}
		}

		@Override
		public void onCancel() {
			// A cancelled login is reported as an error and a cancelled profile lookup as a
			// failure; only a share has its own cancel callback.
			if ("login".equals(type)) {
				outer.mAuthorizeResultListener.onAuthorizeError("qq");
			} else if ("get_simple_userinfo".equals(type)) {
				outer.getUserNameFailed("qq");
			} else if (outer.mShareToQQListener != null) {
				outer.mShareToQQListener.onShareToQQCancel();
			}
		}
	}
}
