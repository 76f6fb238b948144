/*
 * Adapts the shared pick-song title fragment to the online room. onAttach keeps the host activity,
 * and initViews copies the base title, loading layout and footer into public fields before the
 * base setup runs. onResume calls onFirstShow once per instance. Subclasses override onFirstShow
 * and initRightButton; otherwise the right button stays hidden.
 */
package com.iflytek.onlinektv.song;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.ui.picksong.BaseSongTitleFragment;

/**
 * 线上包厢点歌各页的基类：点歌页的标题栏和底部"更多"（BaseSongTitleFragment），宿主是线上包厢；
 * 内容上的"加载中"三个名字是同一个，sharedBg 是列表底部的"更多"；第一次显示时走 onFirstShow
 */
public abstract class OnlineBaseSongTitleFragment extends BaseSongTitleFragment {

	public OnlineRoomFragmentActivity activity;
	public TextView titleView;
	public View progressView;
	public View loadingBar;
	public View progressBar;
	public View sharedBg;
	private boolean shown;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		this.activity = (OnlineRoomFragmentActivity) activity;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		titleView = titleText;
		progressView = loadingLayout;
		loadingBar = loadingLayout;
		progressBar = loadingLayout;
		sharedBg = footerView;
		loadingLayout.setVisibility(View.GONE);
		super.initViews(view, inflater);
	}

	@Override
	public void onResume() {
		super.onResume();
		// shown is only ever set to true, so later resumes skip onFirstShow.
		if (!shown) {
			shown = true;
			onFirstShow();
		}
	}

	protected void onFirstShow() {
	}

	@Override
	protected void initTitleRightButton() {
		initRightButton();
	}

	/**
	 * 右边的图片键，由子类给出，默认不显示
	 */
	protected void initRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	public void setListView(ListView listView) {
		initListView(listView);
	}
}
