/*
 * Specialises the common list fragment for a RefreshGridView, supplying the grid layout, the
 * commonGridView view and window_hint_view as the empty hint.
 */
package com.iflytek.mdrm.commonlistdisplay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.mdrm.R;
import com.iflytek.mdrm.adapter.MAbsItem;
import com.iflytek.mdrm.view.RefreshGridView;

public abstract class MGridViewFragment<S, T extends MAbsItem<?>> extends
		MCommonListViewFragment<S, T, RefreshGridView> {

	private RefreshGridView cover_list_container;

	@Override
	public int getLayoutId() {
		return R.layout.mcommon_gridview_layout;
	}

	@Override
	protected RefreshGridView initBaseView(View v, LayoutInflater inflater) {
		// Kept in a field as well as returned as the fragment's ui.
		cover_list_container = (RefreshGridView) v
				.findViewById(R.id.commonGridView);
		return cover_list_container;
	}

	@Override
	public FrameLayout initHintView(View v, LayoutInflater inflater) {
		return (FrameLayout) v.findViewById(R.id.window_hint_view);
	}

}
