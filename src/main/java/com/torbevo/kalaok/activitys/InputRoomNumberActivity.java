package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.os.Bundle;

/**
 * 输入包厢号进入包厢
 */
public class InputRoomNumberActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_room_number);
	}
}
