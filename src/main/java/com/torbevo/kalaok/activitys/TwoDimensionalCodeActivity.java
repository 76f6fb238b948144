/*
 * Scans a QR code with the camera and enters the room whose code it holds, with a button to type
 * the room number instead. onResume opens the camera driver, shows a frame in the preview,
 * prepares the beep and posts TwoDimensionalCodeStartRunnable when no decode handler exists.
 * onPause undoes this, stopping the handler before closing the driver. Decoded text reaches
 * handleDecode, which either enters the room through RoomController or posts a restart for another
 * scan. The static methods expose the views, formats, charset and handler, set the handler and
 * report the bind result.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.views.ActivityGroupMananger;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.ScanBeepCompletionListener;
import unnamed.TwoDimensionalCodeLayoutListener;
import unnamed.TwoDimensionalCodeRestartRunnable;
import unnamed.TwoDimensionalCodeStartRunnable;

/**
 * 扫描包厢二维码进入包厢
 */
@UmengName("扫描二维码页面")
public class TwoDimensionalCodeActivity extends BaseActivity implements View.OnClickListener,
		CaptureActivityHandler.DecodeHost {

	private CaptureActivityHandler handler;
	private ImageView previewView;
	private ViewfinderView viewfinderView;
	private TextView scanningTv;
	private Button inputNumberButton;
	private View cameraErrorView;
	/** 只识别二维码 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private MediaPlayer mediaPlayer;
	private Handler mainHandler = new Handler();
	private Runnable startRunnable;

	public static void start(Context context) {
		startActivity(context);
	}

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, TwoDimensionalCodeActivity.class));
	}

	/**
	 * 从K友页面扫描：K友页面关闭，进入包房后看到的就是包房页面
	 */
	public static void startActivityForKFriends(Activity activity) {
		startActivity(activity);
		activity.finish();
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.two_dimensional_code);
		decodeFormats = new Vector<BarcodeFormat>();
		decodeFormats.add(BarcodeFormat.QR_CODE);
		characterSet = "UTF-8";
	}

	@Override
	protected void initViews() {
		previewView = (ImageView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		scanningTv = (TextView) findViewById(R.id.scanning_tv);
		inputNumberButton = (Button) findViewById(R.id.comeIntoInputNumber);
		cameraErrorView = findViewById(R.id.cameraErrorView);
	}

	@Override
	protected void initListeners() {
		inputNumberButton.setOnClickListener(this);
		// 提示文字和输入房间号按键跟着扫描框摆放
		viewfinderView.setLayoutChangeListener(new TwoDimensionalCodeLayoutListener(this,
				getResources().getDisplayMetrics()));
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			CameraManager.get().openDriver();
		} catch (IOException e) {
			cameraErrorView.setVisibility(View.VISIBLE);
			return;
		}
		cameraErrorView.setVisibility(View.GONE);
		previewView.setImageBitmap(CameraManager.get().takeFrame());
		if (mediaPlayer == null) {
			// MediaPlayer.create returns null when the sound cannot be prepared, so the beep is
			// optional and every later use checks for null.
			mediaPlayer = MediaPlayer.create(this, R.raw.beep);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new ScanBeepCompletionListener(this));
			}
		}
		// 界面显示出来之后再开始识别
		if (handler == null) {
			startRunnable = new TwoDimensionalCodeStartRunnable(this);
			mainHandler.post(startRunnable);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending start stops a scan from starting after the page has paused.
		// Clearing handler lets the next onResume post a new start.
		mainHandler.removeCallbacks(startRunnable);
		if (handler != null) {
			handler.a();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// Released here and nulled, matching the one-time creation in onResume.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * 识别出二维码：用其中的包房码进入包房
	 */
	@Override
	public void handleDecode(Result result) {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		String code = getRoomCode(result.getText());
		if (LengthUtils.isEmpty(code)) {
			AppEngine.toastShow(context, getString(R.string.scan_no_room_code));
			// An unusable code shows a toast and posts TwoDimensionalCodeRestartRunnable on the
			// main handler rather than entering a room.
			mainHandler.post(new TwoDimensionalCodeRestartRunnable(this));
			return;
		}
		RoomController.comeIntoRoom(code, this, BaseData.TWO_DIMENSIONAL_CODE_FAIL, true, true, true);
	}

	/**
	 * 二维码的内容是包房码，或者是邀请二维码的网址，包房码在 ? 之后
	 */
	private static String getRoomCode(String text) {
		// Examples: R88 gives R88, and a/b?R88 gives R88. a/b? gives the empty string, which
		// handleDecode rejects. Everything after the first ? is kept, so a?x=1 gives x=1.
		int query = text.indexOf('?');
		return (query < 0 ? text : text.substring(query + 1)).trim();
	}

	private void onBindResult(boolean bound) {
		// The bind outcome becomes this activity's result, with RESULT_OK only when bound.
		setResult(bound ? RESULT_OK : RESULT_CANCELED);
	}

	@Override
	public void onClick(View v) {
		if (v == inputNumberButton) {
			ActivityGroupMananger.startInputNumberActivity(this);
			// The scanner closes after opening the room-number input, so going back does not
			// return to it.
			finish();
		}
	}

	public static View a(TwoDimensionalCodeActivity activity) {
		return activity.scanningTv;
	}

	public static View b(TwoDimensionalCodeActivity activity) {
		return activity.inputNumberButton;
	}

	public static Vector<BarcodeFormat> c(TwoDimensionalCodeActivity activity) {
		return activity.decodeFormats;
	}

	public static String d(TwoDimensionalCodeActivity activity) {
		return activity.characterSet;
	}

	public static CaptureActivityHandler e(TwoDimensionalCodeActivity activity) {
		return activity.handler;
	}

	/**
	 * Static setter for the decode handler; e is its getter.
	 */
	public static void a(TwoDimensionalCodeActivity activity, CaptureActivityHandler handler) {
		activity.handler = handler;
	}

	public static void a(TwoDimensionalCodeActivity activity, boolean bound) {
		activity.onBindResult(bound);
	}
}
