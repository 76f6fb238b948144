package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：打开 MainActivity，并把收到的参数（如通知的内容）交给它
 */
public class WelcomeActivity extends Activity {

	/**
	 * 从通知等非页面的地方启动应用
	 */
	public static void start(Context context, Bundle bundle) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		finish();
	}
}
