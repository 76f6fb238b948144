/*
 * Logs a user in with account and password. login checks both fields and posts a "login" request
 * through the shared listener. On a code-100 reply, result stores the parsed UserInfo as the
 * session in BaseData, the request header, UserSession and AppService, and writes the raw body to
 * the "user_table" preferences. resultUI then either sends a new account to
 * CompleteUserInfoActivity or returns RESULT_OK, and in both cases closes the page; code 102 gets
 * its own toast.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import unnamed.UserSession;

/**
 * 登录：账号和密码登录，保存会话后回到原来的页面；新账号第一次登录先去完善资料
 */
@UmengName("登录页面")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 账号不存在或密码错误
	 */
	private static final int WRONG_PASSWORD = 102;
	private Button back;
	private EditText loginMail;
	private EditText loginPassword;
	private Button loginButton;
	private LoadingView loadingView;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.login);
	}

	@Override
	protected void initViews() {
		back = (Button) findViewById(R.id.back);
		loginMail = (EditText) findViewById(R.id.loginMail);
		loginPassword = (EditText) findViewById(R.id.loginPassword);
		loginButton = (Button) findViewById(R.id.loginButton);
		// Ties each input field to its clear button.
		AppEngine.clearEdit(this, R.id.loginMail, R.id.loginMailDel);
		AppEngine.clearEdit(this, R.id.loginPassword, R.id.loginPasswordDel);
	}

	@Override
	protected void initListeners() {
		back.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == loginButton) {
			login();
		}
	}

	private void login() {
		// Only the account is trimmed; the password is sent exactly as typed, spaces included.
		String account = loginMail.getText().toString().trim();
		String password = loginPassword.getText().toString();
		if (LengthUtils.isEmpty(account)) {
			AppEngine.toastShow(context, R.string.accountNoNull);
			return;
		}
		if (LengthUtils.isEmpty(password)) {
			AppEngine.toastShow(context, R.string.login_password_empty);
			return;
		}
		// Created on the first attempt and reused by later ones.
		if (loadingView == null) {
			loadingView = new LoadingView(this);
		}
		loadingView.setMessage(getString(R.string.loging));
		loadingView.show();
		ServiceValuePair pair = new ServiceValuePair("login");
		pair.put("account", account);
		pair.put("password", password);
		NetServers.loadURL(context, pair, listener);
	}

	/**
	 * One listener serves every attempt. result writes the session before resultUI runs, so the UI
	 * step can read BaseData.myInfo.
	 */
	private NetServers.ServersDataListener listener = new NetServers.ServersDataListener() {

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Any other code leaves the current session untouched.
			if (res.code != 100) {
				return false;
			}
			UserInfo myInfo = JSON.parseObject(res.body, UserInfo.class);
			// 保存会话：AppEngine.isLogin、请求头和各页面都从这里读
			BaseData.myInfo = myInfo;
			BaseData.postHeader.uid = myInfo.uid + "";
			BaseData.postHeader.utoken = myInfo.utoken;
			// 另一版本的页面读 UserSession
			UserSession.setUserInfo(myInfo);
			AppService.updateUid(myInfo.uid + "");
			// 保存账号，退出登录时 AppEngine.quitUser 清除
			SharedPreferences shared = getSharedPreferences("user_table", MODE_PRIVATE);
			// The body is stored with the UserInfo class name as key; commit writes synchronously.
			shared.edit().putString(UserInfo.class.getName(), res.body).commit();
			return true;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			if (isFinish) {
				return;
			}
			loadingView.dismiss();
			if (result) {
				// A new account does not set RESULT_OK, so the caller gets the default cancelled
				// result while the profile-completion page opens.
				if ("new".equals(BaseData.myInfo.getUType())) {
					CompleteUserInfoActivity.startActivity(context);
				} else {
					setResult(RESULT_OK);
				}
				finish();
			} else if (res.code == WRONG_PASSWORD) {
				AppEngine.toastShow(context, R.string.login_password_error);
			} else {
				AppEngine.toastShow(context, R.string.loginE);
			}
		}
	};
}
