package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 修改密码
 */
public class UpdataPasswordActivity extends Activity {

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, UpdataPasswordActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updata_password);
	}
}
