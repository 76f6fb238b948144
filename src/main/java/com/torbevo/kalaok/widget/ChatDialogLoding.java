/*
 * A loading view whose back press closes it, notifies the optional listener, and then finishes the
 * hosting Activity. The context passed in must therefore be an Activity, or the cast throws.
 */
package com.torbevo.kalaok.widget;

import android.app.Activity;
import android.content.Context;

public class ChatDialogLoding extends LoadingView {
	
	private Context context;
	private OnChatDialogLodingListener listener;
	
	public ChatDialogLoding(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 设置返回监听器
	 */
	public void setOnChatDialogLodingListener(OnChatDialogLodingListener l) {
		this.listener = l;
	}
	
	/**
	 * 按物理返回键还回调
	 *
	 */
	public interface OnChatDialogLodingListener {
		void onBackPressed();
	}
	
	/**
	 * 重写按物理键
	 */
	@Override
	public void onBackPressed() {
		dismiss();
		if(listener != null)
			listener.onBackPressed();
		((Activity)context).finish();
	}

}
