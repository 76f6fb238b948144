/*
 * Shows a full-screen progress dialog with a changeable message line. The constructor applies the
 * dialog style, drops the title bar, inflates the progress layout and sizes the window to the
 * width and height that ScreenAdapter reports for the context; the overridden methods only pass
 * through to Dialog.
 */
package com.torbevo.kalaok.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.activitys.R;

public class LoadingView extends Dialog{

	private TextView textView;
	private View alphaView;
	public LoadingView(Context context) {
		super(context,R.style.dialog);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   //隐藏标题 
		setContentView(R.layout.dialog_progress);           //设置内容
		textView = (TextView) findViewById(R.id.messageText);
		alphaView = findViewById(R.id.alphaView);
		// The attributes are edited and then written back with setAttributes so the window takes
		// on the new size.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		params.width = ScreenAdapter.newScreenAdapter(context).getWidth();
		params.height =  ScreenAdapter.newScreenAdapter(context).getHeight();
		getWindow().setAttributes(params);
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	public void setMessage(String msg){
		textView.setText(msg);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}
	
	@Override
	public boolean isShowing() {
		return super.isShowing();
	}
}
