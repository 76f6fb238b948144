package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.cache.bitmap.ImageCacheManager;
import com.base.lang.TaskRunnable;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserSettingInfo;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.net.UpdataApk;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.File;

import org.json.JSONObject;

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
		nowVerson.setText(getString(R.string.setting_now_version, versionName()));
		// 没登录时没有退出登录
		exitButton.setVisibility(AppEngine.isLogin() ? View.VISIBLE : View.GONE);
	}

	private String versionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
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
			clearCache();
		} else if (v == versionView) {
			checkVersion();
		} else if (v == exitButton) {
			// 退出登录：清掉登录信息，主界面收到广播后回到附近KTV
			AppEngine.quitUser(context);
			finish();
		}
	}

	/**
	 * 先取隐私设置，放进 UserSession.userSetting（隐私设置页从那里读），再打开隐私设置页
	 */
	private void openYinSi() {
		loadingView.setMessage(getString(R.string.yinsi_loading));
		loadingView.show();
		NetServers.loadURL(context, new ServiceValuePair("getUserSetting"), new NetServers.ServersDataListener() {
			private UserSettingInfo setting;

			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				if (res.code == 100) {
					setting = JSON.parseObject(res.body, UserSettingInfo.class);
				}
				return setting != null;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (!result) {
					AppEngine.toastShow(context, R.string.yinsi_load_fail);
					return;
				}
				UserSession.userSetting = setting;
				// 隐私设置页用另一套请求（ApiClient）保存，它的请求头是 UserSession.info：带上本次登录的 uid 和 utoken
				UserSession.info.uid = BaseData.postHeader.uid;
				UserSession.info.utoken = BaseData.postHeader.utoken;
				startActivity(new Intent(context, YinSiSettingActivity.class));
			}
		});
	}

	/** 清除图片和临时文件的缓存 */
	private void clearCache() {
		loadingView.setMessage(getString(R.string.setting_clearing));
		loadingView.show();
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				deleteFiles(new File(Const.cachePicPath));
				deleteFiles(new File(Const.transientPath));
				ImageCacheManager.imageFilePath.clear();
				return true;
			}

			@Override
			protected void result(Boolean result) {
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				AppEngine.toastShow(context, R.string.setting_cleared);
			}
		});
	}

	/** 删掉目录里的文件，目录留着 */
	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteFiles(f);
			}
			f.delete();
		}
	}

	private void checkVersion() {
		loadingView.setMessage(getString(R.string.setting_checking));
		loadingView.show();
		ServiceValuePair params = new ServiceValuePair("version");
		params.put("type", "android");
		NetServers.loadURL(context, params, new NetServers.ServersDataListener() {
			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				return res.code == 100;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (!result) {
					AppEngine.toastShow(context, R.string.setting_check_fail);
					return;
				}
				try {
					JSONObject json = new JSONObject(res.body);
					if (UpdataApk.isUpdata(SettingActivity.this, json.getString("version"))) {
						new UpdataApk(SettingActivity.this, json.getString("url"));
						return;
					}
				} catch (Exception e) {
				}
				AppEngine.toastShow(context, R.string.setting_newest);
			}
		});
	}
}
