/*
 * Shares text, web pages or music to WeChat chats or the timeline through the WeChat SDK and
 * reports integer result codes to a ShareToWeixinListener. Each share method first calls
 * initIWXAPI, which stores the listener and checks that WeChat is installed and new enough for the
 * chosen scene; if not, it reports -4 or -5 and returns null. The share method then reports -6 for
 * missing content, or builds a WXMediaMessage, sends it and registers a WXShareReceiver. That
 * receiver turns the result broadcast into code 0, -1 or -2 and unregisters itself, so
 * mShareToWeixinListener and mWxShareReceiver are shared between the invoker and its receiver.
 */
package com.iflytek.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享到微信的工具类。
 */
public class ShareToWechatInvoker { 
	
	/**
	 * Minimum getWXAppSupportAPI values for chat and timeline sharing; initIWXAPI reports -5 when
	 * WeChat is below them.
	 */
	private static final int FRIENDS_SUPPORTED_VERSION = 0x21010001;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	/**
	 * Thumbnails are scaled to 150 by 150 pixels before compression.
	 */
	private static final int THUMB_SIZE = 150;
	private static final int THUMB_MAX_SIZE = 32;
	
	private Context mContext;
	/**
	 * Overwritten by every share call through initIWXAPI, so results reach only the latest
	 * caller's listener.
	 */
	ShareToWeixinListener mShareToWeixinListener;
	/**
	 * Non-null while a receiver is waiting for a result; cleared by that receiver once it handles
	 * one.
	 */
	WXShareReceiver mWxShareReceiver;

	public ShareToWechatInvoker(Context context) {
		this.mContext = context;
	}
	
	private void registerReceiver() {
		if (mWxShareReceiver != null) {
			mContext.unregisterReceiver(mWxShareReceiver);
		}
		mWxShareReceiver = new WXShareReceiver(this);
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction("wx_share_success");
		filter_dynamic.addAction("wx_res_cancel");
		filter_dynamic.addAction("wx_res_denied");
		filter_dynamic.addAction("wx_res_failed");

		// Registered on the stored context; a receiver still waiting from an earlier share is
		// removed first, and the receiver removes itself after the first result broadcast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mWxShareReceiver, filter_dynamic, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Before Android 13, only senders holding this package's WX_RESULT permission can
			// reach the receiver.
			mContext.registerReceiver(mWxShareReceiver, filter_dynamic, mContext.getPackageName() + ".permission.WX_RESULT", null);
		}
	}
	
	/*
	 * 新版分享(分享文字)
	 */
	public void shareToWeixinText(String text, int shareType, ShareToWeixinListener listener) {
		IWXAPI api = initIWXAPI(shareType,listener);
		if (api != null) {			
			// Blank text, for example "   ", is reported as -6, and nothing is sent or registered.
			// The listener must be non-null here.
			if (text == null || text.trim().length() == 0) {
				// 分享内容为空
				listener.onShareToWeixinResult(-6);
				return;
			}
			// 初始化一个WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;
			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			// The text also fills the description.
			msg.description = text;
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
			req.message = msg;
			// shareType 2 selects the timeline; any other value, such as 0 or 1, sends to a chat,
			// matching the version check in initIWXAPI.
			req.scene = shareType == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			// 调用api接口发送数据到微信
			api.sendReq(req);
			registerReceiver();
		}
	}
	
	/*
	 * 新版分享(分享网页)
	 */
	public void shareToWeixinWebPage(String title, String description, String webpageUrl, Bitmap thumb, int shareType, ShareToWeixinListener listener) {
		IWXAPI api = initIWXAPI(shareType,listener);
		if (api != null) {
			if (webpageUrl == null || webpageUrl.trim().length() == 0) {
				listener.onShareToWeixinResult(-6);
				return;
			}
			// 初始化一个WXWebpageObject(WEB)
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webpageUrl;
			
			WXMediaMessage msg = new WXMediaMessage(webpage);

			// For a chat share on WeChat below the timeline version, the title is shortened to fit
			// the screen; otherwise only a null title becomes an empty string.
			if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
				title = cutTitle(title);
			} else {
				if (title == null) {
					title = "";
				}
			}
			msg.title = title;
			if (description == null) {
				description = "";
			}
			msg.description = description;
			if (thumb != null) {
				// The thumb is scaled to 150x150 with filtering, then BitmapUtil turns it into the
				// byte data the message carries.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,  
						THUMB_SIZE, true);
				msg.thumbData = BitmapUtil.bmpCompressForByte(thumbBmp);
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = shareType == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
			registerReceiver();
		}
	}
	
	/*
	 * 新版分享(分享音乐)
	 */
	public void shareToWeixinMusic(String title, String description, String musicDataUrl, String musicUrl, Bitmap thumb, int shareType,
			ShareToWeixinListener listener) {
		IWXAPI api = initIWXAPI(shareType,listener);
		if (api != null) {
			// Only musicUrl is required; musicDataUrl is not checked.
			if (musicUrl == null || musicUrl.trim().length() == 0) {
				listener.onShareToWeixinResult(-6);
				return;
			}
			
			WXMusicObject music = new WXMusicObject();
			music.musicUrl = musicUrl;
			music.musicDataUrl = musicDataUrl;

			
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = music;

			// Same title rule as in shareToWeixinWebPage.
			if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
				title = cutTitle(title);
			} else {
				if (title == null) {
					title = "";
				}
			}
			msg.title = title;
			if (description == null) {
				description = "";
			}
			msg.description = description;
			if (thumb != null) {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,  
						THUMB_SIZE, true);
				msg.thumbData = BitmapUtil.bmpCompressForByte(thumbBmp);
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("music");
			req.message = msg;
			req.scene = shareType == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
			registerReceiver();
		}
		
	}
	
	/**
	 * Stores the listener before any check so that the failure codes below reach it. Example:
	 * shareType 2 with a support value below TIMELINE_SUPPORTED_VERSION reports -5, while
	 * shareType 1 is checked against FRIENDS_SUPPORTED_VERSION instead.
	 */
	private IWXAPI initIWXAPI(int shareType, ShareToWeixinListener listener) {
		mShareToWeixinListener = listener;
		// A new API object is created and registered with the app id on every call.
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareConstants.WEIXIN_APP_ID, true);
		api.registerApp(ShareConstants.WEIXIN_APP_ID);
		if (!api.isWXAppInstalled()) { // 未安装微信
			mShareToWeixinListener.onShareToWeixinResult(-4);
			return null;
		}
		if (shareType == 2) { // 分享朋友圈判断是否支持朋友圈
			if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
				mShareToWeixinListener.onShareToWeixinResult(-5);
				return null;
			} 
		} else {
			if (api.getWXAppSupportAPI() < FRIENDS_SUPPORTED_VERSION) {
				mShareToWeixinListener.onShareToWeixinResult(-5);
				return null;
			}
		}
		return api;
	}
	
	/**
	 * Creates and registers its own API object each time and does no installed check, so the value
	 * comes straight from the SDK.
	 */
	public int getWxAppSupportAPI() {
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareConstants.WEIXIN_APP_ID, true);
		api.registerApp(ShareConstants.WEIXIN_APP_ID);
		return api.getWXAppSupportAPI();
	}
	
	/**
	 * 判断微信版本是否支持分享到朋友圈
	 */
	
	public boolean isWxAppApiabove4() { 
		int version = getWxAppSupportAPI();
		return version >= TIMELINE_SUPPORTED_VERSION;
	}
	
	/*
	 * 截取文字最大显示值
	 */
	private String cutTitle(String title) {
		// Null or blank titles become empty. Otherwise the limit depends on display height: a
		// height of 800 gives 80, so a 100-character title becomes its first 80 characters plus
		// "...", 83 in all. A height of 1184 or more gives 140.
		if (title == null || "".equals(title.trim())) {
			title = "";
		} else {
			int maxLength = 70;
			//根据手机屏幕最大高度值重置最大长度
			int height = ((Activity) mContext).getWindowManager()
					.getDefaultDisplay().getHeight();
			if (height <= 320) { // 240*320(ldpi, QVGA square)
			
				maxLength = 50;
			} else if (height > 320 && height <= 480) {// 320*480(mdpi,HVGA square)
				maxLength = 70;
			} else if (height > 480 && height < 1184) {
				maxLength = 80;
			} else if(height >= 1184) {
				maxLength = 140;
			}
			if (title.length() > maxLength) {
				title = title.substring(0, maxLength) + "...";
			}
		}
		return title;
	}

	private String buildTransaction(final String type) {
		// Appends the current millisecond time to the type, so "text" becomes "text" followed by
		// the time; a null type yields just the time.
		String time = type == null ? String.valueOf(System
				.currentTimeMillis()) : type + System.currentTimeMillis();
		return time;
	}

	/**
	 * 微信分享返回结果接收器。
	 */
	static class WXShareReceiver extends BroadcastReceiver {
		final ShareToWechatInvoker invoker;

		WXShareReceiver(ShareToWechatInvoker invoker) {
			this.invoker = invoker;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if ("wx_share_success".equals(action)) {
				if (invoker.mShareToWeixinListener != null) {
					invoker.mShareToWeixinListener.onShareToWeixinResult(0);
				}
			} else if ("wx_res_cancel".equals(action)) { 
				if (invoker.mShareToWeixinListener != null) {
					invoker.mShareToWeixinListener.onShareToWeixinResult(-1);
				}
			} else if ("wx_res_denied".equals(action)) { 
				if (invoker.mShareToWeixinListener != null) {
					invoker.mShareToWeixinListener.onShareToWeixinResult(-2);
				} 
			} else if ("wx_res_failed".equals(action)) { 
				if (invoker.mShareToWeixinListener != null) {
					invoker.mShareToWeixinListener.onShareToWeixinResult(-2);
				} 
			} else {
				if (invoker.mShareToWeixinListener != null) {
					invoker.mShareToWeixinListener.onShareToWeixinResult(-2);
				} 
			}
			// Clears the field only if this is still the current receiver, so a newer receiver
			// stays tracked. It then unregisters on the context passed to onReceive.
			if (invoker.mWxShareReceiver == this) {
				invoker.mWxShareReceiver = null;
			}
			context.unregisterReceiver(this);
		}
	}
	
}
