// Stand-in for the WeChat client on the device, which can't be had, behind the SDK's IWXAPI. It is
// installed and new enough for every request the app makes. A request is answered as the user
// would after acting on it: WeChat starts the app's <package>.wxapi.WXEntryActivity with the answer
// in the intent, which the entry screen hands back to handleIntent. The user shares, or cancels
// when the Java system property kalaok.share is "cancel". For a sign-in WeChat first asks the WeChat
// server (the stand-in API server named by the setting kalaok.server) for a code for the app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class WeChatClient implements IWXAPI {

	/** The API level of this client: it supports Moments and sign-in. */
	public static final int SUPPORT_API = 0x22000001;

	private static final String TYPE = "_wxapi_command_type";
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String AUTH_CODE = "_wxapi_sendauth_resp_token";
	private static final String AUTH_STATE = "_wxapi_sendauth_resp_state";
	private static final int COMMAND_SENDAUTH = 1;
	private static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	/** The last request the app sent to WeChat. */
	public static volatile BaseReq lastRequest;

	private final Context context;
	private String appId;

	WeChatClient(Context context, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		return SUPPORT_API;
	}

	@Override
	public boolean sendReq(final BaseReq req) {
		lastRequest = req;
		final Handler main = new Handler(Looper.getMainLooper());
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		if (req instanceof SendAuth.Req && !cancelled) {
			new Thread(new Runnable() {
				public void run() {
					final String code = authorize((SendAuth.Req) req);
					main.post(new Runnable() {
						public void run() {
							answer(req, code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK, code);
						}
					});
				}
			}).start();
		} else {
			main.post(new Runnable() {
				public void run() {
					answer(req, cancelled ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK, null);
				}
			});
		}
		return true;
	}

	/** The code that the WeChat server issues to this app for the signed-in WeChat user, or null. */
	private String authorize(SendAuth.Req req) {
		String server = System.getProperty("kalaok.server");
		if (server == null) {
			return null;
		}
		try {
			Uri uri = Uri.parse(server + "/sns/oauth2/authorize").buildUpon()
					.appendQueryParameter("appid", appId == null ? "" : appId)
					.appendQueryParameter("scope", req.scope)
					.appendQueryParameter("state", req.state).build();
			HttpURLConnection http = (HttpURLConnection) new URL(uri.toString()).openConnection();
			InputStream in = http.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			String code = new JSONObject(out.toString("UTF-8")).optString("code");
			return code.length() == 0 ? null : code;
		} catch (Exception e) {
			return null;
		}
	}

	private void answer(BaseReq req, int errCode, String code) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(TYPE, req instanceof SendAuth.Req ? COMMAND_SENDAUTH : COMMAND_SENDMESSAGE_TO_WX);
		intent.putExtra(ERR_CODE, errCode);
		intent.putExtra(TRANSACTION, req.transaction);
		if (req instanceof SendAuth.Req) {
			intent.putExtra(AUTH_CODE, code);
			intent.putExtra(AUTH_STATE, ((SendAuth.Req) req).state);
		}
		context.startActivity(intent);
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(TYPE)) {
			return false;
		}
		BaseResp resp;
		if (intent.getIntExtra(TYPE, 0) == COMMAND_SENDAUTH) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra(AUTH_CODE);
			auth.state = intent.getStringExtra(AUTH_STATE);
			resp = auth;
		} else {
			resp = new SendMessageToWX.Resp();
		}
		resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
		resp.transaction = intent.getStringExtra(TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
