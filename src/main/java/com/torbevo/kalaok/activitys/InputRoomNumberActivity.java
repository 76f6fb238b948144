/*
 * Lets the user type a room number and enter the room through RoomController, with the same
 * failure type as a QR scan. A second button switches to the scanner instead. initParams has
 * nothing to set up.
 */
package com.torbevo.kalaok.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

/**
 * 输入包厢号进入包厢
 */
@UmengName("输入包厢号页面")
public class InputRoomNumberActivity extends BaseActivity implements View.OnClickListener,
		TextView.OnEditorActionListener {

	private EditText numberET;
	private View numberDel;
	private View comeIntoScanning;

	@Override
	protected void onCreate() {
		setContentView(R.layout.input_room_number);
	}

	@Override
	protected void initViews() {
		numberET = (EditText) findViewById(R.id.numberET);
		numberDel = findViewById(R.id.numberDel);
		comeIntoScanning = findViewById(R.id.comeIntoScanning);
	}

	@Override
	protected void initListeners() {
		numberET.setOnEditorActionListener(this);
		numberDel.setOnClickListener(this);
		comeIntoScanning.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
	}

	@Override
	public void onClick(View v) {
		if (v == numberDel) {
			// Only clears the field; nothing else is reset.
			numberET.setText("");
		} else if (v == comeIntoScanning) {
			TwoDimensionalCodeActivity.startActivity(this);
			// Finishes, so back from the scanner does not return here.
			finish();
		}
	}

	/**
	 * 输入完包厢号（键盘上的“前往”）就进入包厢，和扫描二维码一样
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 实体键盘的回车按下、抬起各来一次，只算按下那次
		if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
			// The key-up is still consumed, so it is not handled elsewhere.
			return true;
		}
		// Trimmed, so " 208 " becomes "208" and whitespace-only input counts as empty.
		String number = numberET.getText().toString().trim();
		if (number.length() == 0) {
			AppEngine.toastShow(context, getString(R.string.input_room_number_empty));
		} else {
			RoomController.comeIntoRoom(number, this, BaseData.TWO_DIMENSIONAL_CODE_FAIL, true, true, true);
		}
		// Always consumed, including the empty case, so the keyboard action has no default
		// behaviour.
		return true;
	}
}
