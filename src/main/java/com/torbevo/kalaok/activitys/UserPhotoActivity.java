package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 浏览照片
 */
public class UserPhotoActivity extends Activity {

	public static void startActivity(Context context, ArrayList<String> pics, int position) {
		Intent intent = new Intent(context, UserPhotoActivity.class);
		intent.putStringArrayListExtra("pics", pics);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_photo);
	}
}
