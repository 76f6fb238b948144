package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.os.Bundle;

/**
 * 进入包厢失败界面
 */
public class ComeIntoRoomFailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.come_into_room_fail);
	}
}
