/*
 * JSON-bound server app settings: the URL of the experience-rules page and a nested KCoinSettings
 * object with a feature's K-coin price. The static getAppsetting overloads start a background
 * load. One wraps a PagedCallback in an AppSettingCallback; the other runs a given
 * AppSettingCallback through BackgroundTask.
 */
package com.iflytek.common.entity;

import com.iflytek.utils.json.Jsonable;

import unnamed.AppSettingCallback;
import unnamed.BackgroundTask;
import unnamed.PagedCallback;

/**
 * 服务端的应用设置：经验规则页的地址、K币价格
 */
public class AppSettingEntity implements Jsonable {

	private String expInfoUrl;
	private KCoinSettings kCoinSettings;

	/** 各项功能花的K币 */
	public static class KCoinSettings implements Jsonable {
		private int picShowKCoins;

		public int getPicShowKCoins() {
			return picShowKCoins;
		}

		public void setPicShowKCoins(int picShowKCoins) {
			this.picShowKCoins = picShowKCoins;
		}
	}

	/**
	 * 在后台取设置，存进 UserSession 后告诉 listener
	 */
	public static void getAppsetting(PagedCallback listener) {
		getAppsetting(new AppSettingCallback(listener));
	}

	public static void getAppsetting(AppSettingCallback task) {
		// This returns right away; the settings arrive later through the callback, not as a return
		// value.
		new BackgroundTask<Object>().executeWithResult(task);
	}

	public String getExpInfoUrl() {
		return expInfoUrl;
	}

	public void setExpInfoUrl(String expInfoUrl) {
		this.expInfoUrl = expInfoUrl;
	}

	public KCoinSettings getkCoinSettings() {
		return kCoinSettings;
	}

	public void setkCoinSettings(KCoinSettings kCoinSettings) {
		this.kCoinSettings = kCoinSettings;
	}
}
