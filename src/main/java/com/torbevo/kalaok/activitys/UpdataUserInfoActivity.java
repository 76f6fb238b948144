/*
 * Edits either the nickname or the signature, prefilled from the intent, and saves it with a
 * completeUser request when the title bar's right button is pressed. On code 100 the value is
 * copied into UserSession.userInfo, persisted through UserPrefs, and the page closes. Otherwise
 * the server's message is shown in a toast.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.UserSession;

/**
 * 改昵称（type 1）或签名（type 2）：标题栏右键保存到服务端，成功后改本地资料并关闭
 */
public class UpdataUserInfoActivity extends TitleBaseActivity implements View.OnClickListener {

	public static final int TYPE_NICKNAME = 1;
	public static final int TYPE_SIGN = 2;
	/** 签名最长的字数 */
	private static final int MAX_SIGN = 30;

	private int type;
	private EditText editText;
	private LoadingDialog2 loadingDialog;

	public static void start(Context context, int type, String text) {
		Intent intent = new Intent(context, UpdataUserInfoActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("text", text);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.updata_user_info);
	}

	@Override
	protected void initViews() {
		initTitle();
		editText = (EditText) findViewById(R.id.edit_text);
		loadingDialog = new LoadingDialog2(this);
	}

	@Override
	protected void initParams() {
		// Any type other than TYPE_NICKNAME, not just TYPE_SIGN, is handled as a signature here
		// and in save.
		type = getIntent().getIntExtra("type", TYPE_NICKNAME);
		setTitle(getString(type == TYPE_NICKNAME ? R.string.editNick : R.string.editSign));
		// rightButton is filled by initTitle in initViews, so initViews must have run before this.
		rightButton.setText(R.string.save);
		String text = getIntent().getStringExtra("text");
		editText.setText(text == null ? "" : text);
	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == rightButton) {
			save();
		}
	}

	private void save() {
		final String text = editText.getText().toString();
		ApiRequest request = new ApiRequest("completeUser");
		if (type == TYPE_NICKNAME) {
			// 昵称不能为空，长度为2-20
			if (text.trim().length() == 0) {
				ToastUtil.show(R.string.nickTip);
				return;
			}
			// Length is counted on the untrimmed text, which is also what gets sent: " a " has
			// length 3 and passes, while "a" has length 1 and fails.
			if (text.length() < 2 || text.length() > 20) {
				ToastUtil.show(R.string.nickLenTip);
				return;
			}
			request.putString("username", text);
		} else {
			// An empty signature is allowed; only more than 30 characters is refused.
			if (text.length() > MAX_SIGN) {
				ToastUtil.show(R.string.limitSign);
				return;
			}
			request.putString("sign", text);
		}
		loadingDialog.setMessage(getString(R.string.save));
		loadingDialog.show();
		ApiClient.send(request, new ResultListener() {
			@Override
			public boolean isPageGone() {
				return isFinish;
			}

			@Override
			public boolean shouldNotify(BaseResultJson result, Object data) {
				return result.code == 100;
			}

			@Override
			public void onResult(BaseResultJson result, boolean notified, Object data) {
				loadingDialog.dismiss();
				if (notified) {
					// text was captured when save ran, so edits made in the box afterwards do not
					// change what is stored.
					if (type == TYPE_NICKNAME) {
						UserSession.userInfo.username = text;
					} else {
						UserSession.userInfo.sign = text;
					}
					UserPrefs.getInstance().saveObject(UserSession.userInfo);
					finish();
				} else {
					ToastUtil.show(getString(R.string.user_modify_save_failed, result.message));
				}
			}
		});
	}
}
