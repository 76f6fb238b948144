/*
 * Fetches a third-party user's avatar, nickname and gender off the main thread and hands them to a
 * Handler. Each method starts a new thread that fills a Bundle with userHead, nick and sex, or
 * with an error string. It then sends one Message to the given Handler, so the result arrives on
 * that Handler's thread. The QQ path calls the QQ Graph API with the credentials in Config, and
 * the Sina path reads a JSON object already fetched.
 */
package com.torbevo.kalaok.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * QQ和 新浪  耗时操作线程
 */
public class ProgressThread {
	
	/**QQ 耗时线程*/
	public static void progressThreadQQ(final Handler mHandler){
		//耗时操作，完成之后发送消息给Handler
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bd = new Bundle();
				try {
					// The Config values are read when the thread runs, so they must be set before
					// then.
					String[] resultStr = new String[4];
					resultStr[0] =Config.mAccessToken;
					resultStr[1] = Config.mAppid;
					resultStr[2] = Config.mOpenId;
					resultStr[3] = "json";
					BasicNameValuePair accessToken = new BasicNameValuePair(
							"access_token", resultStr[0]);
					BasicNameValuePair oauthConsumerKey = new BasicNameValuePair(
							"oauth_consumer_key", resultStr[1]);
					BasicNameValuePair openid = new BasicNameValuePair("openid",
							resultStr[2]);
					BasicNameValuePair format = new BasicNameValuePair("format",
							resultStr[3]);
					List<NameValuePair> list = new ArrayList<NameValuePair>();

					list.add(accessToken);
					list.add(oauthConsumerKey);
					list.add(openid);
					list.add(format);
					String data =  MyFunction.JsonDate(
							"https://graph.qq.com/user/get_simple_userinfo", list);
					Log.e("AA", "DATA=" + data);
					// getString throws if any of the three keys is missing; the catch then sends
					// the error string, and this is the only QQ path that sets LoginType.
					JSONObject data2 = new JSONObject(new String(data));

					String userHead = data2.getString("figureurl_qq_2")
							.toString();		
					String nick = data2.getString("nickname").toString();
					String sex = data2.getString("gender").toString();

					Log.e("AA", "nick=" + nick);
					bd.putString("userHead", userHead);
					bd.putString("nick", nick);
					bd.putString("sex", sex);
				} catch (Exception e) {
					bd.putString("error", e.toString());
					bd.putInt("LoginType", Config.QQ);
					e.printStackTrace();
				}
				
				// QQ results use what 1, while the Sina message keeps the default 0.
				msg.what = 1;
				msg.setData(bd);
				mHandler.sendMessage(msg);
				Log.d("线程1", "完成");
			}
		}.start();
	}
	
	/**新浪 耗时线程*/
	public static void progressThreadSina(final Handler handler,final Context context,final JSONObject jsonObject){
		//耗时操作，完成之后发送消息给Handler
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bd = new Bundle();
				try {
					// optString returns "" for a missing key, so missing Sina fields give empty
					// strings rather than an error.
					String nick = jsonObject.optString("screen_name").toString();

					String userHead = jsonObject.optString("profile_image_url").toString();

					String sex = jsonObject.optString("gender");
					bd.putString("userHead", userHead);
					bd.putString("nick", nick);
					bd.putString("sex", sex);
					bd.putInt("LoginType", Config.SINA);

				} catch (Exception e) {
					bd.putInt("LoginType", Config.SINA);
					bd.putString("error", e.toString());
					e.printStackTrace();
				}
				
				msg.setData(bd);
				handler.sendMessage(msg);
				Log.d("线程新浪", "完成");
			}
		}.start();
	}
	
	
	
}
