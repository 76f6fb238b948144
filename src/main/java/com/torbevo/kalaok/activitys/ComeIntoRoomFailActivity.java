/*
 * Shows why entering a room failed and can offer a rescan. The text is the server message passed
 * to start, otherwise a string chosen from the COME_INTO_ROOM_FAIL_TYPE extra. The retry button
 * appears only when the IS_NEED_START_TWO_CODE extra is true.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.BaseData;

/**
 * 进入包厢失败界面：失败类型见 BaseData（或服务端给的提示），可以重新扫描二维码
 */
@UmengName("进入包厢失败页面")
public class ComeIntoRoomFailActivity extends BaseActivity implements View.OnClickListener {

	private static final String MESSAGE = "come_into_room_fail_message";

	private TextView failTV;
	private View retry;
	private View returnLast;

	/**
	 * 显示服务端给的失败提示
	 */
	public static void start(Activity activity, String message) {
		Intent intent = new Intent(activity, ComeIntoRoomFailActivity.class);
		intent.putExtra(MESSAGE, message);
		// start always turns retry on; launching the page another way shows it only if the caller
		// sets this flag.
		intent.putExtra(BaseData.IS_NEED_START_TWO_CODE, true);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.come_into_room_fail);
	}

	@Override
	protected void initViews() {
		failTV = (TextView) findViewById(R.id.failTV);
		retry = findViewById(R.id.retry);
		returnLast = findViewById(R.id.returnLast);
	}

	@Override
	protected void initListeners() {
		retry.setOnClickListener(this);
		returnLast.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		Intent intent = getIntent();
		String message = intent.getStringExtra(MESSAGE);
		if (LengthUtils.isEmpty(message)) {
			// A missing type extra defaults to TWO_DIMENSIONAL_CODE_FAIL, which, like any unlisted
			// type, falls to the scan message.
			switch (intent.getIntExtra(BaseData.COME_INTO_ROOM_FAIL_TYPE, BaseData.TWO_DIMENSIONAL_CODE_FAIL)) {
			case BaseData.ROOM_IS_NULL:
				message = getString(R.string.come_into_room_fail_no_room);
				break;
			case BaseData.NOW_SONG_IS_NULL:
				message = getString(R.string.come_into_room_fail_no_song);
				break;
			case BaseData.NO_k_FRIEND:
				message = getString(R.string.come_into_room_fail_no_k_friend);
				break;
			default:
				message = getString(R.string.come_into_room_fail_scan);
				break;
			}
		}
		failTV.setText(message);
		retry.setVisibility(intent.getBooleanExtra(BaseData.IS_NEED_START_TWO_CODE, false) ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Both buttons finish this page. Retry first opens the scanner, so back from it does not
		// land here.
		if (v == retry) {
			TwoDimensionalCodeActivity.startActivity(this);
		}
		finish();
	}
}
