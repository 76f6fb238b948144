/*
 * Changes the user's password. submit checks the three fields locally, then sends an
 * updatePassword request with the old and new passwords, and the listener reports the outcome.
 * Code 100 is success and closes the page, 102 means the old password was wrong, and anything else
 * gets a general failure toast.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.widget.LoadingView;

/**
 * 修改密码：原密码、新密码、再次输入新密码
 */
@UmengName("修改密码页面")
public class UpdataPasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 原密码错误
	 */
	private static final int WRONG_PASSWORD = 102;
	private Button back;
	private EditText oldPassword;
	private EditText newPassword;
	private EditText newPassword2;
	private Button submitButton;
	private LoadingView loadingView;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, UpdataPasswordActivity.class));
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.updata_password);
	}

	@Override
	protected void initViews() {
		back = (Button) findViewById(R.id.back);
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		newPassword2 = (EditText) findViewById(R.id.newPassword2);
		submitButton = (Button) findViewById(R.id.submitButton);
	}

	@Override
	protected void initListeners() {
		back.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == submitButton) {
			submit();
		}
	}

	private void submit() {
		// Fields are not trimmed, so spaces count as characters in the passwords and in the
		// confirmation match.
		String old = oldPassword.getText().toString();
		String password = newPassword.getText().toString();
		if (LengthUtils.isEmpty(old)) {
			AppEngine.toastShow(context, R.string.updata_password_old_empty);
		} else if (LengthUtils.isEmpty(password)) {
			AppEngine.toastShow(context, R.string.updata_password_new_empty);
		} else if (!password.equals(newPassword2.getText().toString())) {
			AppEngine.toastShow(context, R.string.password_not_same);
		} else {
			// The loading view is built on the first submit and reused on later ones.
			if (loadingView == null) {
				loadingView = new LoadingView(this);
			}
			loadingView.setMessage(getString(R.string.updata_password_submitting));
			loadingView.show();
			ServiceValuePair pair = new ServiceValuePair("updatePassword");
			pair.put("oldPassword", old);
			pair.put("newPassword", password);
			NetServers.loadURL(context, pair, listener);
		}
	}

	private NetServers.ServersDataListener listener = new NetServers.ServersDataListener() {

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
			// When the page has already finished, nothing is shown and the loading view is not
			// dismissed.
			if (isFinish) {
				return;
			}
			loadingView.dismiss();
			if (result) {
				AppEngine.toastShow(context, R.string.updata_password_success);
				finish();
			} else if (res.code == WRONG_PASSWORD) {
				AppEngine.toastShow(context, R.string.updata_password_wrong);
			} else {
				AppEngine.toastShow(context, R.string.updata_password_fail);
			}
		}
	};
}
