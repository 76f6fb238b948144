/*
 * Numeric password screen working in four modes chosen by the type extra, which defaults to 2.
 * Mode 1 checks the current password, mode 2 takes a new one, mode 3 confirms it against
 * last_password and saves it, and mode 4 checks the password before opening the friends screen.
 * Keypad buttons append their tag to the text field, and ok acts on the field according to the
 * mode. Modes 1 and 2 hand off through KFriendsController; mode 3 ends by returning return_last,
 * which makes a screen receiving it in onActivityResult finish too.
 */
package com.torbevo.kalaok.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.torbevo.kalaok.controller.KFriendsController;
import com.torbevo.kalaok.data.KFriendsDataManager;
import com.torbevo.kalaok.tools.UmengName;

@UmengName("消息密码验证页面")
public class InputPasswordActivity extends BaseModeActivity implements
		View.OnClickListener {
	private int mType;
	EditText mEditText;
	Button mButton;
	TextView mTitle;
	String lastPassWord;

	@Override
	protected void onCreate() {
		setContentView(R.layout.k_input_password);
	}

	@Override
	protected void initViews() {
		mEditText = (EditText) findViewById(R.id.numberET);
		mButton = (Button) findViewById(R.id.ok);
		mTitle = (TextView) findViewById(R.id.title);
		findViewById(R.id.returnLast).setOnClickListener(this);
		ViewGroup temVG, tempVG1;
		temVG = (ViewGroup) findViewById(R.id.inputLL);
		for (int i = 0; i < temVG.getChildCount(); i++) {
			tempVG1 = (ViewGroup) temVG.getChildAt(i);
			for (int j = 0; j < tempVG1.getChildCount(); j++) {
				((ViewGroup) tempVG1.getChildAt(j)).getChildAt(0)
						.setOnClickListener(this);
			}
		}

	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initParams() {
		// Without a type extra the screen acts as mode 2; last_password is read only in mode 3.
		mType = getIntent().getIntExtra("type", 2);
		lastPassWord = getIntent().getStringExtra("last_password");
		switch (mType) {
		case 1:// 输入当前密码
			mTitle.setText(R.string.message_encryption);
			mEditText.setHint(R.string.input_now_password);
			mButton.setText(R.string.input_new_password);
			break;
		case 2:// 输入新密码
			mTitle.setText(R.string.input_new_password);
			mEditText.setHint(R.string.input_new_password2);
			mButton.setText(R.string.again_input);
			break;
		case 3:// 再次输入新密码
			mTitle.setText(R.string.again_input_password);
			mEditText.setHint(R.string.again_input_new_password);
			mButton.setText(R.string.finish);
			break;
		case 4:// 输入密码进入
			mTitle.setText(R.string.input_password);
			mEditText.setHint(R.string.input_password);
			mButton.setText(R.string.come_into);
			break;
		}
	}

	@Override
	protected void restoreState(Bundle restoreSave) {

	}

	@Override
	protected void saveState(Bundle outState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnLast:
			this.finish();
			break;
		case R.id.inputNumber: {
			String str = mEditText.getText().toString();
			// Keys append with no length cap; length is checked only on ok in mode 2.
			str += v.getTag();
			mEditText.setText(str);
		}
			break;
		case R.id.ok: {
			if (mType == 1) {
				boolean b = KFriendsDataManager.isTruePasword(
						getApplicationContext(), mEditText.getText().toString());
				if (b) {
					KFriendsController.comeIntoKInputNewPassword(this);
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.password_error, Toast.LENGTH_LONG).show();
				}
			} else if (mType == 2) {// 输入新密码
				String password = mEditText.getText().toString();
				// Exactly six characters are required, so 12345 or 1234567 get the six-digit
				// message.
				if (password.length() == 6) {
					KFriendsController.comeIntoKINputNewPasswordAgain(this,
							password);
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.password_six, Toast.LENGTH_LONG).show();
				}
			} else if (mType == 3) {// 再次输入新密码
				String againPassword = mEditText.getText().toString();
				// Mode 3 needs the last_password extra to be present, and the typed confirmation
				// must match it exactly before it is saved.
				if (lastPassWord.equals(againPassword)) {
					KFriendsDataManager.savePassword(getApplicationContext(),
							lastPassWord);
					Toast.makeText(getApplicationContext(),
							R.string.change_password_success, Toast.LENGTH_LONG)
							.show();
					Intent intent = new Intent();
					intent.putExtra("return_last", true);
					// The result code is RESULT_CANCELED, but callers check only the return_last
					// extra, so that flag alone decides that they close.
					this.setResult(RESULT_CANCELED, intent);
					this.finish();
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.two_is_different, Toast.LENGTH_LONG)
							.show();

				}
			} else if (mType == 4) {
				boolean b =KFriendsDataManager.isTruePasword(
						getApplicationContext(), mEditText.getText().toString());
				if (b) {
					KFriendsController.startKFriends(this);
					this.finish();
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.password_error, Toast.LENGTH_LONG).show();
				}
			}
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result carrying return_last finishes this screen too, whatever the request code, so
		// a completed change unwinds the chain of password screens.
		if (data != null && data.getBooleanExtra("return_last", false)) {
			this.finish();
		}
	}
}
