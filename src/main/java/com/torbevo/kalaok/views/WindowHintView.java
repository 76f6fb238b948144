/*
 * Inflates a layout holding an image, a text and a button into a vertical LinearLayout, and shows
 * or hides it from a list load's result code and item count. Callers pass the load result to
 * showHint or to one of its four aliases, each of which forwards the same arguments unchanged. The
 * image, text and color setters can be called at any time after construction. okButton is public,
 * so a caller can reach it directly as well as through setClickListener.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;

/**
 * 页面中间的提示：一张图、一行文字、一个按钮（重试）
 */
public class WindowHintView extends LinearLayout {

	private ImageView hintImage;
	private TextView hintText;
	public Button okButton;

	public WindowHintView(Context context) {
		this(context, null);
	}

	public WindowHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attaching to this (third argument true) makes the layout's views children of this view;
		// the findViewById calls below only find them because they come after the inflate.
		LayoutInflater.from(context).inflate(R.layout.window_hint_view, this, true);
		hintImage = (ImageView) findViewById(R.id.window_hint_image);
		hintText = (TextView) findViewById(R.id.window_hint_text);
		okButton = (Button) findViewById(R.id.window_hint_button);
	}

	public void setImageRes(int resId) {
		hintImage.setImageResource(resId);
	}

	public void setText(String text) {
		hintText.setText(text);
	}

	public void setText(int resId) {
		hintText.setText(resId);
	}

	public void setClickListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}

	/**
	 * 按结果码和已有的条数显示：有数据时隐藏；第一页成功但没有数据（或 -1：本地列表空了）时提示暂无数据；
	 * 失败且没有数据时提示网络问题并给重试按钮。page、type 由调用页面给出，这里不区分
	 */
	public void showHint(Class<?> page, int pageNo, int type, int code, int count) {
		// Order matters: any count above zero hides the hint whatever the code, so the code is
		// checked only for an empty list. Example: code 100 with count 0 shows the no-data text
		// and no button; code 0 with count 0 shows the network-error text with the retry button.
		// page, pageNo and type are never read.
		if (count > 0) {
			setVisibility(View.GONE);
		} else if (code == 100 || code == 106 || code == -1) {
			hintText.setText(R.string.hint_no_data);
			okButton.setVisibility(View.GONE);
			setVisibility(View.VISIBLE);
		} else {
			hintText.setText(R.string.hint_network_error);
			okButton.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	public void showState(Class<?> page, int pageNo, int type, int code, int count) {
		showHint(page, pageNo, type, code, count);
	}

	public void updateHint(Class<?> page, int pageNo, int type, int code, int count) {
		showHint(page, pageNo, type, code, count);
	}

	public void update(Class<?> page, int pageNo, int type, int code, int count) {
		showHint(page, pageNo, type, code, count);
	}

	public void updateState(Class<?> page, int pageNo, int type, int code, int count) {
		showHint(page, pageNo, type, code, count);
	}

	/**
	 * 提示文字的颜色
	 */
	public void setHintColor(int color) {
		hintText.setTextColor(color);
	}
}
