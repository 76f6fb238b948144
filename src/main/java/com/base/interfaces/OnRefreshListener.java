/*
 * Single-method callback that receives a View when a refresh is signalled.
 */
package com.base.interfaces;

import android.view.View;

public interface OnRefreshListener {
	public void onRefresh(View listView);
}
