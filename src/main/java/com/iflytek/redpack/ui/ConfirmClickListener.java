/*
 * Handles the confirm click by calling show on what RedPackListFragmentActivity.getAdapter
 * returns. It then sends cleanRedPack with getLastTab as type and lets the activity's result
 * listener take the reply. view and position are not used.
 */
package com.iflytek.redpack.ui;

import android.view.View;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ItemClickListener;

/**
 * 确认清空：清掉当前这一类（已使用或已过期）的红包
 */
public final class ConfirmClickListener implements ItemClickListener {

	private final RedPackListFragmentActivity activity;

	public ConfirmClickListener(RedPackListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position) {
		RedPackListFragmentActivity.getAdapter(activity).show();
		ApiRequest request = new ApiRequest("cleanRedPack");
		request.putInt("type", RedPackListFragmentActivity.getLastTab(activity));
		ApiClient.send(request, RedPackListFragmentActivity.createResultListener(activity));
	}
}
