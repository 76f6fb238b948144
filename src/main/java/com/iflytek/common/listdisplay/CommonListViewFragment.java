/*
 * Base for pull-to-refresh paged lists. initViews gets the list or grid from the subclass,
 * attaches an ItemAdapter and listeners that forward clicks, long clicks, pulls and retry taps
 * back here, and then calls reload. Each load runs as a ListLoadTask inside a BackgroundTask, with
 * true for a fresh load from the top and false for the next page. After a load, finishRefresh
 * hides the spinners and passes the last result code and the adapter count to HintView. Public
 * static helpers let the outside helper classes reach private fields and the abstract hooks.
 * viewDestroyed stops view work once the view is gone.
 */
package com.iflytek.common.listdisplay;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.List;

import unnamed.BackgroundTask;
import unnamed.BaseRequestTask;
import unnamed.ConnectionManager;
import unnamed.ItemAdapter;
import unnamed.ListDataSource;
import unnamed.ListItemClickListener;
import unnamed.ListItemLongClickListener;
import unnamed.ListLoadCallback;
import unnamed.ListLoadResultHandler;
import unnamed.ListLoadTask;
import unnamed.ListPullListener;
import unnamed.ListRetryClickListener;

/**
 * 通用分页列表页：下拉刷新、上拉取下一页、第一次加载时的进度，没有数据或出错时的提示（点刷新重取）。
 * 子类给出请求（createRequest）、行的点击和取到数据后的处理
 */
public abstract class CommonListViewFragment<T> extends BaseFragment {

	/**
	 * This field is raw-typed and public, and nothing in this class assigns it; createDataProxy
	 * only builds a proxy. finishRefresh treats a null value as having no result.
	 */
	public ListDataSource dataProxy;
	private ItemAdapter<T> adapter;
	private PullToRefreshAdapterViewBase<?> refreshView;
	private View loadingView;
	private HintView hintView;
	/**
	 * onDestroyView sets this and initViews clears it, so callbacks that finish after teardown can
	 * skip touching views.
	 */
	private boolean viewDestroyed;

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		refreshView = findRefreshView(view);
		loadingView = view.findViewById(R.id.loadingProgress);
		hintView = (HintView) view.findViewById(R.id.hintView);
		initHintView(hintView);
		adapter = new ItemAdapter<T>();
		refreshView.setAdapter(adapter);
		refreshView.setOnItemClickListener(new ListItemClickListener(this));
		// Long clicks are set on the inner refreshable view, while item clicks are set on the
		// pull-to-refresh wrapper.
		refreshView.getRefreshableView().setOnItemLongClickListener(new ListItemLongClickListener(this));
		refreshView.setOnRefreshListener(new ListPullListener(this));
		// Only pulling from the start is enabled here. setupRefreshView, called next, lets the
		// subclass adjust the mode or the layout, such as the column count.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		setupRefreshView(refreshView);
		// This is cleared before reload, so a recreated view is not treated as destroyed by the
		// callbacks of its first load.
		viewDestroyed = false;
		reload();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewDestroyed = true;
	}

	/**
	 * 列表或网格，由子类的布局给出
	 */
	protected abstract PullToRefreshAdapterViewBase<?> findRefreshView(View view);

	/**
	 * 提示的刷新按钮重新从第一页取
	 */
	protected void initHintView(HintView hintView) {
		hintView.setRefreshButtonClickListener(new ListRetryClickListener(this));
	}

	/**
	 * 显示进度，从第一页重新取
	 */
	public void reload() {
		// Hides any earlier empty or error hint and shows the progress view; finishRefresh hides
		// it again.
		hintView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		onPullDown();
	}

	public void onPullDown() {
		// true marks a load from the first page; the work runs off the main thread through
		// BackgroundTask.
		new BackgroundTask<Object>().executeWithResult(new ListLoadTask(this, true));
	}

	public void onPullUp() {
		new BackgroundTask<Object>().executeWithResult(new ListLoadTask(this, false));
	}

	/**
	 * The proxy's type parameter is List<T>, which matches the result type of createRequest.
	 */
	public ListDataSource createDataProxy() {
		return new CommonListDataProxy<List<T>>();
	}

	public ListLoadCallback createLoadCallback() {
		return new ListLoadResultHandler(this);
	}

	protected abstract void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView);

	protected abstract BaseRequestTask<List<T>> createRequest();

	protected abstract void onDataLoaded(List<T> data, boolean isAppend);

	protected abstract void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<T> adapter);

	protected abstract void onListItemLongClick(int position, ItemAdapter<T> adapter);

	/**
	 * These static bridges let helper classes outside this type call the protected abstract hooks.
	 */
	public static BaseRequestTask createRequest(CommonListViewFragment fragment) {
		return fragment.createRequest();
	}

	public static void onDataLoaded(CommonListViewFragment fragment, List data, boolean isAppend) {
		fragment.onDataLoaded(data, isAppend);
	}

	public static void onListItemClick(CommonListViewFragment fragment, AdapterView<?> parent, int position, ItemAdapter adapter) {
		fragment.onListItemClick(parent, position, adapter);
	}

	public static void onListItemLongClick(CommonListViewFragment fragment, int position, ItemAdapter adapter) {
		fragment.onListItemLongClick(position, adapter);
	}

	/**
	 * 取数据前在后台线程检查：没有网络时不发请求
	 */
	public static boolean prepareData() {
		return ConnectionManager.getInstance().isConnected();
	}

	/**
	 * 收起刷新和进度；列表为空时按最后一次结果显示提示（没有结果时当作网络出错）
	 */
	public static void finishRefresh(CommonListViewFragment<?> fragment) {
		// A load can finish after onDestroyView; in that case the views are left untouched.
		if (fragment.viewDestroyed) {
			return;
		}
		fragment.refreshView.onRefreshComplete();
		fragment.loadingView.setVisibility(View.GONE);
		// A null proxy or a null last result sends code -1. Otherwise the server code is sent,
		// e.g. 106 with 0 rows after an empty first page.
		BaseResultJson result = fragment.dataProxy == null ? null : fragment.dataProxy.getResult();
		fragment.hintView.showState(result == null ? -1 : result.code, fragment.adapter.getCount());
	}

	public static void onLoadFailed() {
		Log.w("CommonListView", "list request failed");
	}

	public static ItemAdapter getAdapter(CommonListViewFragment<?> fragment) {
		return fragment.adapter;
	}

	public static View getLoadingView(CommonListViewFragment<?> fragment) {
		return fragment.loadingView;
	}

	public static PullToRefreshAdapterViewBase<?> getRefreshListView(CommonListViewFragment<?> fragment) {
		return fragment.refreshView;
	}

	/**
	 * 100 和 106（没有更多）都是成功
	 */
	public static boolean isRequestSuccess(BaseResultJson json) {
		// 100 means success with more pages and 106 means success with no next page; hasMoreData
		// below returns false for 106, so paging stops. Any other code is a failure.
		return json.code == 100 || json.code == 106;
	}

	/**
	 * 106 表示没有下一页
	 */
	public static boolean hasMoreData(BaseResultJson json) {
		return json.code == 100;
	}

	public static boolean isViewDestroyed(CommonListViewFragment<?> fragment) {
		return fragment.viewDestroyed;
	}
}
