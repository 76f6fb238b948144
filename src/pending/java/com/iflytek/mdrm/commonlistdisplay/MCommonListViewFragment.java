/*
 * Abstract fragment that ties a pull-to-refresh list or grid (type I) to an MKAdapter and a
 * DataSourceProxy. initialViews builds the proxy, view, adapter, hint view and listeners in order,
 * then issues the first request. Each result reaches dataSourceFinalResultListener, which replaces
 * or appends items, sets the pull mode with isHaveMore, calls onResult and shows the hint when the
 * list is empty. Subclasses supply the proxy, view, hint view, click handlers and the empty-state
 * handling.
 */
package com.iflytek.mdrm.commonlistdisplay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.mdrm.DataSourceFinalResultListener;
import com.iflytek.mdrm.DataSourcePageOfProperties;
import com.iflytek.mdrm.DataSourceProxy;
import com.iflytek.mdrm.R;
import com.iflytek.mdrm.adapter.MAbsItem;
import com.iflytek.mdrm.adapter.MKAdapter;
import com.iflytek.mdrm.adapter.MKAdapter.IDataUpdateListener;
import com.iflytek.mdrm.view.MListRefreshListener;
import com.iflytek.mdrm.view.MListViewListener;

import java.util.List;

/**
 * 
 * @desc 通用VIEW
 */
public abstract class MCommonListViewFragment<S, T extends MAbsItem<?>, I extends MListViewListener>
		extends MBaseFragment {

	public MKAdapter<T> mAdapter;

	protected DataSourceProxy<S, List<T>> mReqData;

	/**
	 * Set in initialViews by initBaseView; refresh, handlerNoDataUI and the result callbacks
	 * dereference it, so they need initialViews to have run.
	 */
	I ui;

	/**
	 * 无数据提示
	 */
	private FrameLayout hintView;

	private LinearLayout bottomContainer;

	private LinearLayout topContainer;

	/**
	 * Only decides whether ui.setRefresh runs at start; the first reqData is issued either way,
	 * and disableJoinReq must be called before initialViews to matter.
	 */
	private boolean isJoinReq = true;

	/**
	 * Last raw result from the proxy, passed to onShowHintView when the list is empty.
	 */
	S sourceData;

	public void disableJoinReq() {
		isJoinReq = false;
	}

	protected void enableJoinReq() {
		isJoinReq = true;
	}

	public boolean isHaveData() {
		return mAdapter.getCount() != 0;
	}

	private DataSourceFinalResultListener<S, List<T>> dataSourceFinalResultListener = new DataSourceFinalResultListener<S, List<T>>() {

		@Override
		public void onFinalResult(S data, List<T> listData,
				DataSourcePageOfProperties dataSourcePageOfProperties) {
			sourceData = data;
			// A more-request appends and a normal one replaces. Both paths fire the adapter's
			// update listener, so handlerNoDataUI also runs there before the explicit call below.
			if (dataSourcePageOfProperties.isMoreRefresh()) {
				mAdapter.addDataList(listData);
			} else {
				mAdapter.setData(listData);
			}
			// Both branches enable both pull directions. The no-more branch then ends the refresh
			// and limits the view to pulling from the start, so loading more is no longer offered.
			if (isHaveMore(data, dataSourcePageOfProperties)) {
				// 还有更多数据
				ui.setModeOnBoth();
				onResult(mAdapter, listData,
						dataSourcePageOfProperties.isMoreRefresh(), data);
				handlerNoDataUI();
			} else {// 没有更多数据
				ui.setModeOnBoth();
				ui.onRefreshCompleted();
				ui.setModeOnPullFromStart();
				onResult(mAdapter, listData,
						dataSourcePageOfProperties.isMoreRefresh(), data);
				handlerNoDataUI();
			}
		}

		@Override
		public void onFinalFailed(
				DataSourcePageOfProperties dataSourcePageOfProperties, S data) {
			// On failure the current items stay. onResult receives them with the failed page's
			// properties.
			sourceData = data;
			onResult(mAdapter, mAdapter.getDataList(),
					dataSourcePageOfProperties.isMoreRefresh(), data);
			handlerNoDataUI();
		}
	};

	public abstract void onResult(MKAdapter<T> mAdapter, List<T> listData,
			boolean isMoreRefresh, S data);

	/**
	 * 初始化数据源代理
	 */
	public abstract DataSourceProxy<S, List<T>> initDataProxy();

	@Override
	public void initialViews(View v, LayoutInflater inflater) {
		// Order matters: hintView must exist before initListener, since its update hook calls
		// handlerNoDataUI, and the adapter must be attached before the click listeners reach
		// getRefreshView.
		mReqData = initDataProxy();
		ui = initBaseView(v, inflater);
		initTopBottomView(v);
		mAdapter = new MKAdapter<T>();
		onGetBaseView(ui);
		hintView = initHintView(v, inflater);
		ui.setRefreshAdapter(mAdapter);
		ui.setModeOnBoth();
		hintView.setVisibility(View.GONE);
		initListener();
		ui.setMListRefreshListener(getMListRefreshListener());
		if (isJoinReq) {
			ui.setRefresh();
		}
		mReqData.reqData(dataSourceFinalResultListener);
	}

	private void initTopBottomView(View v) {
		bottomContainer = (LinearLayout) v.findViewById(R.id.bottomContainer);
		View bottomView = getBottomView();
		if (bottomView != null) {
			initBottomViews(bottomView);
			bottomContainer.addView(bottomView);
		}
		topContainer = (LinearLayout) v.findViewById(R.id.topContainer);
		View topView = getTopView();
		if (topView != null) {
			initTopViews(topView);
			topContainer.addView(topView);
		}

	}

	public int getBottomLayoutId() {
		return -1;
	}

	public int getTopLayoutId() {
		return -1;
	}

	private View getBottomView() {
		int bottomId = getBottomLayoutId();
		// A layout id of 0 or less (the default -1) means no extra view.
		return bottomId > 0 ? LayoutInflater.from(_instance).inflate(bottomId,
				null) : null;
	}

	private View getTopView() {
		int topId = getTopLayoutId();
		return topId > 0 ? LayoutInflater.from(_instance).inflate(topId, null)
				: null;
	}

	public void initBottomViews(View v) {
	}

	public void initTopViews(View v) {
	}

	/**
	 * Resets the pull mode and hides the hint before asking the view to show refreshing;
	 * refreshNoUi instead calls the proxy directly without touching the view's state.
	 */
	public final void refresh() {
		ui.setModeOnPullFromStart();
		hintView.setVisibility(View.GONE);
		ui.setRefresh();
	}

	public final void refreshNoUi() {
		refreshData();
	}

	private void initListener() {
		mAdapter.setIDataUpdateListener(new IDataUpdateListener() {

			@Override
			public void onUpdate() {
				handlerNoDataUI();
			}
		});

		/**
		 * 长按
		 */
		ui.getRefreshView().setOnItemLongClickListener(
				new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						longClickItem(position, mAdapter);
						// Returning true consumes the long press, so the item click listener does
						// not also fire.
						return true;
					}

				});

		ui.getRefreshView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickItem(parent, position, mAdapter);
			}
		});
	}

	public abstract void longClickItem(int position, MKAdapter<T> mAdapter);

	public abstract void clickItem(AdapterView<?> parent, int position,
			MKAdapter<T> mAdapter);

	protected abstract I initBaseView(View v, LayoutInflater inflater);

	protected MListRefreshListener getMListRefreshListener() {
		return new MListRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData();
			}

			@Override
			public void onMoreRefresh() {
				refreshMoreData();
			}
		};
	}

	public void handlerNoDataUI() {
		// Always ends the refresh. When the list is empty, it shows the hint, limits pulling to
		// the start and passes the last sourceData to onShowHintView.
		ui.onRefreshCompleted();
		if (mAdapter.getDataList() == null
				|| mAdapter.getDataList().size() == 0) {
			hintView.setVisibility(View.VISIBLE);
			ui.setModeOnPullFromStart();
			onShowHintView(sourceData);
		}
	}

	public abstract FrameLayout initHintView(View v, LayoutInflater inflater);

	protected void refreshData() {
		hintView.setVisibility(View.GONE);
		mReqData.reqData(dataSourceFinalResultListener);
	}

	protected void refreshMoreData() {
		hintView.setVisibility(View.GONE);
		mReqData.reqMoreData(dataSourceFinalResultListener);
	}

	protected boolean isHaveMore(S data,
			DataSourcePageOfProperties dataSourceListener) {
		// More pages are assumed only when the result status equals 1003; subclasses can override
		// this test.
		return dataSourceListener.getResultStatus() == 1003;
	}

	public abstract void onShowHintView(S data);

	/**
	 * 
	 * @param ui
	 *            列表视图，如 RefreshListView 或 RefreshGridView
	 */
	public abstract void onGetBaseView(I ui);

}
