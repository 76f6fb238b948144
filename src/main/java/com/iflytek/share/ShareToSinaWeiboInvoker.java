/*
 * Posts text, with an optional bitmap, to Sina Weibo through SinaWeiboShareAPI and reports the
 * result to an ISinaWeiboListener. share builds a WeiboMultiMessage, reads any stored access
 * token, and sends the request with an auth listener that stores a fresh token on completion. It
 * then registers a SinaResReceiver. The result arrives as a broadcast whose action names the
 * outcome; the receiver unregisters itself if it is still the current one and turns the action
 * into one listener call. mActivity and sinaResReceiver are shared between the invoker and its
 * receiver.
 */
package com.iflytek.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.share.sina.AccessTokenKeeper;
import com.iflytek.share.sina.SinaWeiboShareAPI;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 分享到新浪微博的工具类。
 */
public class ShareToSinaWeiboInvoker {
	
	/**
	 * Used both to build the request and as the context the receiver is registered on and
	 * unregistered from.
	 */
	Activity mActivity;
	ISinaWeiboListener mListener;
	/**
	 * Holds the receiver waiting for a result, or null once a result has arrived; registerReceiver
	 * and onReceive both update it.
	 */
	SinaResReceiver sinaResReceiver;

	public ShareToSinaWeiboInvoker(Activity activity, ISinaWeiboListener listener) {
		this.mActivity = activity;
		this.mListener = listener;
	}
	
	private void registerReceiver() {
		// Removes a receiver still waiting from an earlier share, so at most one is registered per
		// invoker.
		if (sinaResReceiver != null) {
			mActivity.unregisterReceiver(sinaResReceiver);
		}
		sinaResReceiver = new SinaResReceiver(this);
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction("sina_res_ok");
		filter_dynamic.addAction("sina_res_cancel");
		filter_dynamic.addAction("sina_res_fail");
		filter_dynamic.addAction("sina_res_unknow");

		// From Android 13 the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it; earlier versions register without a flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mActivity.registerReceiver(sinaResReceiver, filter_dynamic, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mActivity.registerReceiver(sinaResReceiver, filter_dynamic);
		}
	}

	/**
	 * 分享
	 * @param imagePath 图片路径（未使用）
	 * @param text  分享文字
	 * @param mBmp 分享图片（Bitmap）
	 */
	public void share(String imagePath,String text, Bitmap mBmp) {
		WeiboMultiMessage mlmsg = new WeiboMultiMessage();
		TextObject textObj = getTextObj(text);
		mlmsg.textObject = textObj;
		if (mBmp != null) {
			ImageObject imageObj = getImageObj(mBmp);
			mlmsg.imageObject = imageObj;
		}
		//微博分享请求
		SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds, as a string, tags the request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.multiMessage = mlmsg;
		//验证授权信息
		AuthInfo info = new AuthInfo(mActivity,
				ShareConstants.SINA_APP_KEY, 
				ShareConstants.SINA_REDIRECT_URL, 
				ShareConstants.SINA_SCOPE);
		Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(mActivity);
		String accisestoken = "";
		if (token != null) {
			accisestoken = token.getToken();
		}
		SinaWeiboShareAPI api = SinaWeiboShareAPI.getWeiboShareAPI();
		api.sendRequest(mActivity, req, info, accisestoken, 
				new WeiboAuthListener() {
					
					@Override
					public void onWeiboException(WeiboException exception) {
					}
					
					// Stores the token from the auth result so later shares pass it to
					// sendRequest. The exception and cancel callbacks do nothing and do not notify
					// mListener.
					@Override
					public void onComplete(Bundle bundle) {
						//写入access_Token。
						Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
						AccessTokenKeeper.writeAccessToken(mActivity, token);
					}
					
					@Override
					public void onCancel() {
					}
				});
		// Registered after sendRequest; a result broadcast sent before this line would be missed.
		// Repeated shares without a result unregister the earlier receiver before registering a
		// new one.
		registerReceiver();
	}

	private ImageObject getImageObj(Bitmap mImgObj) {
		ImageObject imageObj = new ImageObject();
		imageObj.setImageObject(mImgObj);
		return imageObj;
	}

	/**
	 * 创建TextObject
	 * @return
	 */
	private TextObject getTextObj(String text) {
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @param title
	 *            标题
	 * @param summary
	 *            摘要
	 * @param actionUrl
	 *            链接
	 * @param thumbnail
	 *            图片
	 * @return
	 */
	private WebpageObject getWebpageObj(String title, String summary,
			String actionUrl, Bitmap thumbnail) {
		// Each webpage object gets a fresh GUID. The summary fills both description and
		// defaultText, and the thumbnail is compressed by BitmapUtil before it is set.
		WebpageObject ret = new WebpageObject();
		ret.identify = Utility.generateGUID();
		ret.title = title;
		ret.description = summary;
		ret.setThumbImage(BitmapUtil.bmpCompressForBm(thumbnail));
		ret.actionUrl = actionUrl;
		ret.defaultText = summary;
		return ret;
	}

	/**
	 * 新浪微博分享结果接口事件。
	 */
	public interface ISinaWeiboListener {
		void onSucess();
		void onFail();
		void onCancel();
	}

	/**
	 * 新浪微博分享结果接收器。
	 */
	static class SinaResReceiver extends BroadcastReceiver {
		final ShareToSinaWeiboInvoker invoker;

		SinaResReceiver(ShareToSinaWeiboInvoker invoker) {
			this.invoker = invoker;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the current receiver unregisters itself and clears the field; a receiver that
			// was already replaced was unregistered by registerReceiver.
			if (invoker.sinaResReceiver == this) {
				invoker.mActivity.unregisterReceiver(this);
				invoker.sinaResReceiver = null;
			}
			String action = null;
			// With no listener the broadcast is consumed without a callback.
			if (invoker.mListener != null) {
				action = intent.getAction();
				if ("sina_res_ok".equals(action)) {
					invoker.mListener.onSucess();
				} else if("sina_res_cancel".equals(action)){
					invoker.mListener.onCancel();
				} else {
					// Any action other than ok and cancel, including sina_res_fail and
					// sina_res_unknow, reports failure.
					invoker.mListener.onFail();
				}
			}
		}
	}

}
