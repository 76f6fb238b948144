/*
 * An overlay for a list with nothing to show. It inflates hint_view and keeps its text and refresh
 * button. The show methods choose the text and the button's visibility from a result code and the
 * list's current item count, and hide the whole view whenever the count is positive.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;

/**
 * 列表为空或加载失败时盖在列表上的提示：一行文字，失败时多一个刷新按钮
 */
public class HintView extends FrameLayout {

	private TextView hintText;
	private Button refreshButton;

	public HintView(Context context) {
		this(context, null);
	}

	public HintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.hint_view, this, true);
		hintText = (TextView) findViewById(R.id.hint_text);
		refreshButton = (Button) findViewById(R.id.hint_refresh);
	}

	public void setRefreshButtonClickListener(View.OnClickListener listener) {
		refreshButton.setOnClickListener(listener);
	}

	/**
	 * 按结果码和已有的条数显示：有数据时隐藏；成功但没有数据时提示暂无数据；失败时提示并给刷新按钮
	 */
	public void showState(int code, int count) {
		// Any items hide the hint whatever the code. Codes 100 and 106 are treated as an empty
		// success; every other code is treated as a failure that offers a refresh.
		if (count > 0) {
			setVisibility(View.GONE);
		} else if (code == 100 || code == 106) {
			hintText.setText(R.string.hint_no_data);
			refreshButton.setVisibility(View.GONE);
			setVisibility(View.VISIBLE);
		} else {
			hintText.setText(R.string.hint_network_error);
			refreshButton.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	public void updateHint(int code, int count) {
		showState(code, count);
	}

	/**
	 * 没有数据时显示给出的提示，刷新按钮交给 listener
	 */
	public void showHint(int code, int count, String text, View.OnClickListener listener) {
		if (count > 0) {
			setVisibility(View.GONE);
			return;
		}
		// The code is not checked here, so the button shows with the caller's text and click
		// listener even after a success.
		hintText.setText(text);
		refreshButton.setOnClickListener(listener);
		refreshButton.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);
	}

	public void setRefreshBtnVis(int visibility) {
		refreshButton.setVisibility(visibility);
	}

	/**
	 * 失败时的提示：给出的文字，加刷新按钮
	 */
	public void showError(int code, int count, String tip) {
		// For codes 100 and 106 the refresh button stays hidden and only the text changes. With a
		// positive count the view stays hidden but still gets the new text.
		showState(code, count);
		hintText.setText(tip);
	}

	public void setTipMsg(String tip) {
		hintText.setText(tip);
	}
}
