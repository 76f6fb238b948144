/*
 * Specialises the common list fragment for a RefreshListView, supplying the list layout, the
 * commonListView view and window_hint_view as the empty hint, plus a helper for hiding dividers.
 */
package com.iflytek.mdrm.commonlistdisplay;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.mdrm.R;
import com.iflytek.mdrm.adapter.MAbsItem;
import com.iflytek.mdrm.view.RefreshListView;

public abstract class MListViewFragment<S, T extends MAbsItem<?>> extends
		MCommonListViewFragment<S, T, RefreshListView> {

	private RefreshListView cover_list_container;

	@Override
	public int getLayoutId() {
		return R.layout.mcommon_listview_layout;
	}

	@Override
	protected RefreshListView initBaseView(View v, LayoutInflater inflater) {
		cover_list_container = (RefreshListView) v
				.findViewById(R.id.commonListView);
		return cover_list_container;
	}

	/**
	 * 设置分割线透明
	 */
	public void setDividerTrans() {
		// A ColorDrawable of color 0 is fully transparent, and the zero height removes the gap.
		// The field is set in initBaseView, so call this only after initialViews.
		cover_list_container.getRefreshableView().setDivider(
				new ColorDrawable(0));
		cover_list_container.getRefreshableView().setDividerHeight(0);
	}

	@Override
	public FrameLayout initHintView(View v, LayoutInflater inflater) {
		return (FrameLayout) v.findViewById(R.id.window_hint_view);
	}
}
