/*
 * Numeric keypad screen that sets, verifies or changes a message password stored under
 * setting_password in the user_table preferences. The mode comes from the isSetting and updata
 * extras written by startActivity and read in onCreate. Setting asks for at least six digits
 * twice; plain verification compares once and broadcasts the outcome on verification_action;
 * updata walks index through old, new and confirm steps. Keypad buttons append their tag to the
 * field, and the ok button drives every step in onClick.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;

@UmengName("设置消息加密")
public class PasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Action of the broadcast carrying the boolean "verification" extra; delivery is limited to
	 * this app's package.
	 */
	public static final String verification_action ="com.torbevo.kalaok.activitys.verification";
	@Override
	protected void onCreate() {
		setContentView(R.layout.input_password);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isSetting = bundle.getBoolean("isSetting");
			updata =bundle.getBoolean("updata");
		}
	}
	
	/**
	 * @param context
	 * @param isSetting
	 * @description 启动设置密码时对bundle的转换,设置true,显示设置密码的提示信息<br>
	 *              验证密码false,显示请输入密码的提示信息
	 */
	public static void startActivity(Context context, boolean isSetting,boolean updata) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSetting", isSetting);
		bundle.putBoolean("updata", updata);
		Intent intent = new Intent(context, PasswordActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * @param context
	 * @description 返回true说明设置了密码,false说明没有设置密码
	 */
	public static boolean havePassword(Context context) {
		SharedPreferences settings = context.getSharedPreferences("user_table", 0);
		String password = settings.getString("setting_password", "");
		// An empty or missing value counts as no password set.
		if(LengthUtils.isNotEmpty(password)){
			return true;
		}else{
			return false;	
		}
	}
	private TextView titleView;
	private ImageView returnLast;
	private EditText numberET;
	private View delFlag;
	private boolean isSetting = false,updata = false;
	private String onePassword = null;
	private Button ok = null;

	/** 初始化控件 */
	@Override
	protected void initViews() {
		returnLast = (ImageView) findViewById(R.id.returnLast);
		numberET = (EditText) findViewById(R.id.numberET);
		delFlag = findViewById(R.id.delFlag);
		delFlag.setVisibility(View.GONE);
		// The clear button is shown only while the field has text.
		numberET.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
				if(numberET.getText().length()>0){
					delFlag.setVisibility(View.VISIBLE);
				}else{
					delFlag.setVisibility(View.GONE);
				}
			}
		});
		titleView = (TextView) findViewById(R.id.titleView);
		ok = (Button) findViewById(R.id.ok);
		AppEngine.clearEdit(this, R.id.numberET, R.id.delFlag);
		
	}

	/** 初始化侦听 */
	@Override
	protected void initListeners() {
		returnLast.setOnClickListener(this);
		ViewGroup inputLL = (ViewGroup) findViewById(R.id.inputLL);
		// Walks two levels of rows and cells, attaching this listener to the first child of each
		// cell. Every child of inputLL and of its rows must be a ViewGroup, or the casts fail.
		for (int i = 0; i < inputLL.getChildCount(); i++) {
			ViewGroup tempVG1 = (ViewGroup) inputLL.getChildAt(i);
			for (int j = 0; j < tempVG1.getChildCount(); j++) {
				((ViewGroup) tempVG1.getChildAt(j)).getChildAt(0).setOnClickListener(this);
			}
		}
	}

	/** 初始化参数 */
	@Override
	protected void initParams() {
		// updata takes precedence over isSetting when choosing the title and button text.
		if(updata){
			titleView.setText("消息加密");
			ok.setText("输入新密码");
		}else{
			if (isSetting) {
				titleView.setText("消息加密");
				ok.setText("再次输入");
			} else {
				titleView.setText("请输入密码");
			}
		}
	}
	
	protected void restoreState(Bundle restoreSave) {

	}

	protected void saveState(Bundle outState) {

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void finish() {
		// The soft keyboard is hidden before every finish, including back presses and successful
		// saves.
		Tools.keyShow(context, numberET, false);
		super.finish();
	}
	
	private int index = 0;
	@Override
	public void onClick(View v) {
		if (v == returnLast) {
			finish();
		} else {
			switch (v.getId()) {
			case R.id.inputNumber:
				// Each keypad button carries its digit as a String tag.
				numberET.append((String) v.getTag());
				break;
			case R.id.ok:
				String data = numberET.getText().toString();
				
				if (isSetting) {
					// The six-digit minimum is checked only on the first entry; the confirmation
					// only has to match it exactly.
					if (onePassword == null&&data.length()<6) {
						AppEngine.toastShow(context,"最少需要6位密码!");
					}else{
						if (onePassword == null) {
							onePassword = numberET.getText().toString();
							titleView.setText("再次输入密码");
							numberET.setText("");
							ok.setText("完成");
						} else {
							if (onePassword.equals(data)) {
								SharedPreferences settings = getSharedPreferences("user_table", 0);
								SharedPreferences.Editor editor = settings.edit();
								editor.putString("setting_password", data);
								editor.commit();
								AppEngine.toastShow(context, "设置密码成功!");
								finish();
							} else {
								// A mismatched confirmation discards the first entry, so setting
								// starts over.
								onePassword = null;
								titleView.setText("请设置密码");
								AppEngine.toastShow(context, "确认密码错误!");
								numberET.setText("");
							}
						}
					}
				} else {
					Intent intent = new Intent(verification_action);
					// setPackage restricts the broadcast to receivers inside this app.
					intent.setPackage(getPackageName());
					SharedPreferences settings = getSharedPreferences("user_table", 0);
					// Compares with the stored value. With none stored the default is empty, so
					// only empty input matches.
					boolean res = data.equals(settings.getString("setting_password", ""));
					if(updata){
						// The field is cleared on every step of the change flow, even when the
						// step fails.
						numberET.setText("");
						// index: 0 = verify old password, 1 = enter new one, 2 = confirm new one
						if(index==0){
							if(res){
								index++;
								updataState();
							}else{
								AppEngine.toastShow(context, "验证密码失败！");
							}
						}else if(index==1){
							// Example: "12345" is rejected and index stays 1; "123456" moves to
							// step 2 and is kept in onePassword for the confirmation.
							if(data.length()<6){
								AppEngine.toastShow(context,"最少需要6位密码!");
							}else{
								index++;
								updataState();
								onePassword = data;
							}
						}else if(index==2){
							if(onePassword.equals(data)){
								SharedPreferences setting = getSharedPreferences("user_table", 0);
								SharedPreferences.Editor editor = setting.edit();
								editor.putString("setting_password", data);
								editor.commit();
								AppEngine.toastShow(context, "修改密码成功!");
								finish();
							}else{
								// A mismatch stays at index 2 with the new password kept, so only
								// the confirmation needs retyping.
								AppEngine.toastShow(context, "再次输入新密码!");
							}
						}
					}else{
						// Plain verification finishes after broadcasting, whether or not the input
						// matched.
						intent.putExtra("verification", res);
						sendBroadcast(intent);
						finish();
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Only steps 1 and 2 change the labels; step 0's labels come from initParams.
	 */
	private void updataState(){
		switch (index) {
		case 1:
			titleView.setText("输入新密码");
			ok.setText("再次输入");
			break;
		case 2:
			titleView.setText("再次输入新密码");
			ok.setText("完成");
			break;
		}
	}
}
