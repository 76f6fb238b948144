/*
 * Settings screen offering privacy settings, cache clearing, a version check and logout, each
 * started from one click handler. Privacy settings first fetch the user's settings behind a dialog
 * and hand them to SettingYinSiCallback. Cache clearing and logout are passed to the two
 * ItemClickListener objects built with this activity. The static a, b and c let outside code run
 * logout and clearCache and reach the loading view. That loading view is shared by cache clearing
 * and the version check.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.BackgroundTask;
import unnamed.ItemClickListener;
import unnamed.LoadingDialog2;
import unnamed.SettingCacheCallback;
import unnamed.SettingClearCacheTask;
import unnamed.SettingLoginClickListener;
import unnamed.SettingOptionClickListener;
import unnamed.SettingVersionCallback;
import unnamed.SettingYinSiCallback;
import unnamed.UserSession;

/**
 * 设置（主界面左侧菜单的齿轮）：隐私设置（要登录）、清除缓存、检查新版本、退出登录
 */
@UmengName("设置页面")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	private View yinSiView, clearView, versionView;
	private TextView nowVerson;
	private Button exitButton;
	private LoadingView loadingView;
	/** 退出登录、清除缓存按键的处理 */
	private ItemClickListener exitListener, clearListener;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, SettingActivity.class));
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.my_setting);
	}

	@Override
	protected void initViews() {
		backButton = (Button) findViewById(R.id.title_bnt_back);
		titleView = (TextView) findViewById(R.id.title_tv_name);
		yinSiView = findViewById(R.id.yin_si_setting);
		clearView = findViewById(R.id.setting_clear);
		versionView = findViewById(R.id.setting_version);
		nowVerson = (TextView) findViewById(R.id.nowVerson);
		exitButton = (Button) findViewById(R.id.bnt_exit_apply);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		yinSiView.setOnClickListener(this);
		clearView.setOnClickListener(this);
		versionView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		titleView.setText(R.string.setting_title);
		loadingView = new LoadingView(this);
		exitListener = new SettingLoginClickListener(this);
		clearListener = new SettingOptionClickListener(this);
		// versionName falls back to an empty string, so the label still shows when the package
		// lookup fails.
		nowVerson.setText(getString(R.string.setting_now_version, versionName()));
		// 没登录时没有退出登录
		exitButton.setVisibility(AppEngine.isLogin() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 本页的请求（ApiClient）带 UserSession.info，回调读写 UserSession 的用户：都指向本次登录（从登录页回来时也是）
		UserSession.setUserInfo(BaseData.myInfo);
		// Visibility is checked again on each resume because the login state can change while this
		// page is hidden.
		exitButton.setVisibility(AppEngine.isLogin() ? View.VISIBLE : View.GONE);
	}

	private String versionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// String.valueOf turns a null versionName into the text null instead of failing.
			return String.valueOf(info.versionName);
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == yinSiView) {
			// 没登录时去登录
			if (AppEngine.isLogin(context)) {
				openYinSi();
			}
		} else if (v == clearView) {
			// These listeners take a position argument; 0 is passed for the single view.
			clearListener.onClick(v, 0);
		} else if (v == versionView) {
			checkVersion();
		} else if (v == exitButton) {
			exitListener.onClick(v, 0);
		}
	}

	/**
	 * 先取隐私设置，放进 UserSession.userSetting（隐私设置页从那里读），再打开隐私设置页
	 */
	private void openYinSi() {
		LoadingDialog2 dialog = new LoadingDialog2(this);
		dialog.setMessage(getString(R.string.yinsi_loading));
		dialog.show();
		ApiClient.sendRequest(new ApiRequest("getUserSetting"), new SettingYinSiCallback(this, dialog));
	}

	/**
	 * 退出登录：在包房里时先退出包房，结果交给 SettingCacheCallback（清掉登录信息，主界面收到广播后回到附近KTV）
	 */
	private void logout() {
		// A new LoadingDialog2 is built for each logout and handed to the callback.
		final SettingCacheCallback callback = new SettingCacheCallback(this, new LoadingDialog2(this));
		// Outside a room the callback runs at once with null and true. After an unbind it gets the
		// text NO and whether unbinding succeeded, so the first argument differs between the two
		// paths.
		if (!BaseData.isComeIntoRoom()) {
			callback.onResult(null, true);
			return;
		}
		RoomController.unBindRoom(this, new RoomController.UnBindRoomListener() {
			@Override
			public void unbindRoom(boolean isSuc) {
				callback.onResult("NO", isSuc);
			}
		}, true);
	}

	/** 清除缓存（SettingClearCacheTask），完了关掉等待框 */
	private void clearCache() {
		loadingView.setMessage(getString(R.string.setting_clearing));
		// The loading view is shown before the background task starts, so it is up for the whole
		// clear.
		loadingView.show();
		new BackgroundTask<Object>().executeWithResult(new SettingClearCacheTask(this));
	}

	private void checkVersion() {
		loadingView.setMessage(getString(R.string.setting_checking));
		loadingView.show();
		ApiRequest request = new ApiRequest("version");
		request.putString("type", "android");
		ApiClient.sendRequest(request, new SettingVersionCallback(this));
	}

	/**
	 * Static bridges: a runs the private logout, b runs clearCache, c exposes the loading view.
	 */
	public static void a(SettingActivity activity) {
		activity.logout();
	}

	public static void b(SettingActivity activity) {
		activity.clearCache();
	}

	public static LoadingView c(SettingActivity activity) {
		return activity.loadingView;
	}
}
