/*
 * Runs a pull-to-refresh list page held by a host screen. bindView finds the refresh view and the
 * hint through subclass hooks, wires them up, attaches one ItemAdapter and starts the first load.
 * Each refresh sends a new request; a success replaces all rows and calls onRefreshSuccess, and
 * both outcomes end the pull animation and update the hint. attach sets the attached flag and
 * detach clears it, so a result that arrives after the page has gone is dropped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.List;

/**
 * 可下拉刷新的一页列表（不是 Fragment）：宿主 attach 后在 initViews 里 bindView，找到列表和提示，
 * 请求一批行放进列表；下拉时重新请求。成功的一批交给 onRefreshSuccess，没有行或失败时给提示。
 * T 是行的类型。
 */
public abstract class BasePullListController<T> {

	protected BaseFragmentActivity activity;
	protected PullToRefreshAdapterViewBase refreshView;
	protected HintView hintView;
	private ItemAdapter<T> adapter = new ItemAdapter<T>();
	/**
	 * Starts false: attach must run before bindView, or the first load counts as gone and its
	 * result is dropped.
	 */
	private boolean attached;

	public BasePullListController(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	protected abstract PullToRefreshAdapterViewBase findRefreshView(View view, LayoutInflater inflater);

	protected abstract void setupRefreshListener(PullToRefreshAdapterViewBase refreshView);

	protected abstract void setupRefreshView(PullToRefreshAdapterViewBase refreshView);

	protected abstract BaseRequestTask<List<T>> createListRequest();

	protected abstract HintView findHintView(View view);

	protected void onRefreshSuccess(BaseResultJson json) {
	}

	public void attach() {
		attached = true;
	}

	public void detach() {
		attached = false;
	}

	public void bindView(View view, LayoutInflater inflater) {
		refreshView = findRefreshView(view, inflater);
		hintView = findHintView(view);
		setupRefreshView(refreshView);
		setupRefreshListener(refreshView);
		hintView.setRefreshButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		((AbsListView) refreshView.getRefreshableView()).setAdapter(adapter);
		refresh();
	}

	/**
	 * 重新请求第一批；页面已离开（detach）时结果丢掉
	 */
	public void refresh() {
		createListRequest().executeAsync(new RequestCallback2<List<T>>() {
			@Override
			public void onSuccess(List<T> rows, BaseResultJson json) {
				adapter.setItems(rows);
				onRefreshSuccess(json);
				finish(json);
			}

			@Override
			public void onFailure(BaseResultJson json) {
				finish(json);
			}

			@Override
			public boolean isActivityGone() {
				// Either leaving the page or the activity finishing discards the result.
				return !attached || activity.isFinishing();
			}
		});
	}

	/**
	 * 推荐列表一次给全，上拉没有下一批
	 */
	public void loadMore() {
		// Only stops the pull animation so a pull-up does not keep spinning; no request is sent.
		refreshView.onRefreshComplete();
	}

	private void finish(BaseResultJson json) {
		refreshView.onRefreshComplete();
		// After a failure the adapter still holds the previous rows, so the count given to the
		// hint can be above zero.
		hintView.showState(json.code, adapter.getCount());
	}
}
