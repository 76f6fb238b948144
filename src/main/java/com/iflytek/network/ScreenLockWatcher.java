/*
 * A receiver that registers itself on the given context in its constructor, so creating one starts
 * the listening; on each screen-off broadcast it calls onInterrupt on the listener if one is set.
 */
package com.iflytek.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.InterruptListener;

/**
 * 锁屏监听：注册在传入的 context 上，屏幕关闭时通知 listener，直到在同一个 context 上注销
 */
public class ScreenLockWatcher extends BroadcastReceiver {

	public InterruptListener listener;

	public ScreenLockWatcher(Context context) {
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Screen-off events before a listener is assigned are dropped.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && listener != null) {
			listener.onInterrupt();
		}
	}
}
