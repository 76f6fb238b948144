/*
 * Base class for the app's activities. The page name defaults to the class's simple name. One
 * non-cancelable LoadingDialog2 is created the first time it is needed and reused for every later
 * call, and short toasts are available. The alias methods all lead to showLoading(String) and
 * dismissLoading.
 */
package com.iflytek.ui.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import unnamed.LoadingDialog2;

/**
 * 所有页面的基类：统一的等待框和提示
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * 等待框，第一次显示时创建
	 */
	public LoadingDialog2 loadingDialog;

	/**
	 * 统计用的页面名，子类给出
	 */
	protected String getPageName() {
		return getClass().getSimpleName();
	}

	protected String getPageTitle() {
		return getPageName();
	}

	/**
	 * 标题栏的文字，子类给出
	 */
	protected String getTitleText() {
		return null;
	}

	public void showLoadingDialog(int messageId) {
		showLoading(getString(messageId));
	}

	public void showProgressDialog(int messageId) {
		showLoadingDialog(messageId);
	}

	public void showLoading(int messageId) {
		showLoadingDialog(messageId);
	}

	public void showLoading(String message) {
		// Once the activity is finishing, no dialog is created or shown.
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(this);
			// Set only when the dialog is created; the user cannot dismiss it with back.
			loadingDialog.setCancelable(false);
		}
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	public void dismissLoading() {
		// Does nothing if the dialog was never created or is already hidden, so it can be called
		// any number of times.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void showToast(int messageId) {
		Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		dismissLoading();
		super.onDestroy();
	}
}
