/*
 * Builds a list page into a host screen and fills one ItemAdapter from a single request per load.
 * createView inflates the page, puts a loading row and an empty view beside the list, runs the
 * subclass hooks, attaches the adapter and calls onStart. loadData shows the loading row, builds a
 * fresh request through createListRequest and, on success, replaces the adapter's rows before
 * calling onRefreshSuccess and, for zero rows, onEmpty. Success and failure both end in finish,
 * which hides the loading row and hands the result code and row count to the hint view. Call
 * createView first, since it sets the hint and loading row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.List;

/**
 * 一页列表（不是 Fragment，由宿主页面建它的视图）：请求一批行放进列表，没有数据或失败时给提示。
 * T 是行的类型。
 */
public abstract class BaseListFragment<T> {

	protected BaseFragmentActivity activity;
	protected ListView listView;
	protected HintView hintView;
	/**
	 * Replaced on every loadData call, so it holds only the latest request.
	 */
	protected BaseRequestTask<List<T>> requestTask;
	/**
	 * One adapter for the page's whole life; each successful load replaces its rows instead of
	 * appending to them.
	 */
	private ItemAdapter<T> adapter = new ItemAdapter<T>();
	private View loadingView;

	public BaseListFragment(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	protected abstract BaseRequestTask<List<T>> createListRequest();

	/**
	 * 加载中的一行
	 */
	public int getLayoutId() {
		return R.layout.list_more;
	}

	public int getHeaderLayoutId() {
		// -1 means no header: createView inflates a header only when a subclass returns another
		// layout.
		return -1;
	}

	public int getEmptyLayoutId() {
		return R.layout.list_empty_view;
	}

	public void onHeaderViewCreated(View view) {
	}

	protected void setupFooter() {
	}

	protected boolean isCacheEnabled() {
		return false;
	}

	protected boolean isPullToRefreshEnabled() {
		return false;
	}

	protected boolean isLoadMoreEnabled() {
		return false;
	}

	public final View createView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.base_list_page, null);
		listView = (ListView) view.findViewById(R.id.base_list_view);
		hintView = (HintView) view.findViewById(R.id.base_list_hint);
		// The hint's refresh button reruns the same full load, loading row included.
		hintView.setRefreshButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		loadingView = inflater.inflate(getLayoutId(), null);
		((ViewGroup) listView.getParent()).addView(loadingView);
		if (getHeaderLayoutId() != -1) {
			View header = inflater.inflate(getHeaderLayoutId(), null);
			listView.addHeaderView(header);
			onHeaderViewCreated(header);
		}
		View empty = inflater.inflate(getEmptyLayoutId(), null);
		// Starts hidden and is only handed to setEmptyView, which does nothing here, so a subclass
		// decides when it appears.
		empty.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(empty);
		setEmptyView(empty);
		initViews(view, inflater);
		setupFooter();
		// Set after initViews and setupFooter, so any headers or footers those hooks add to the
		// list are in place before the adapter is attached.
		listView.setAdapter(adapter);
		onStart();
		return view;
	}

	public void initViews(View view, LayoutInflater inflater) {
	}

	public void setEmptyView(View view) {
	}

	public ItemAdapter<T> getAdapter() {
		return adapter;
	}

	public void load() {
		loadData();
	}

	/**
	 * 页面显示出来时：子类决定是否加载
	 */
	public void onShown() {
	}

	public void refresh() {
		onShown();
	}

	public void loadData() {
		showLoading(true);
		requestTask = createListRequest();
		requestTask.executeAsync(new RequestCallback2<List<T>>() {
			@Override
			public void onSuccess(List<T> rows, BaseResultJson json) {
				adapter.setItems(rows);
				onRefreshSuccess(json);
				// Checked after setItems, so the count reflects only this batch.
				if (adapter.getCount() == 0) {
					onEmpty();
				}
				finish(json);
			}

			@Override
			public void onFailure(BaseResultJson json) {
				onRequestFailed(json);
				finish(json);
			}

			@Override
			public boolean isActivityGone() {
				// Lets the request drop its result once the host activity is finishing.
				return activity.isFinishing();
			}
		});
	}

	private void finish(BaseResultJson json) {
		showLoading(false);
		onLoadFinished();
		if (hintView != null) {
			// The hint gets both the code and the current row count; a failed reload leaves the
			// previous rows in the adapter, so the count can be above zero after a failure.
			hintView.showState(json.code, adapter.getCount());
			onShowHint(hintView);
		}
	}

	private void showLoading(boolean loading) {
		if (loadingView != null) {
			loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
			// Only the row's own visibility toggles; the progress view inside it is set visible
			// every time.
			loadingView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
		}
	}

	protected void onRefreshSuccess(BaseResultJson json) {
	}

	protected void onLoadMoreSuccess(BaseResultJson json) {
	}

	protected void onRequestFailed(BaseResultJson json) {
	}

	protected void onLoadFinished() {
	}

	/**
	 * 这一批没有行
	 */
	protected boolean onEmpty() {
		return true;
	}

	protected void onShowHint(HintView hintView) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void release() {
		// release only forwards to onStop, so subclasses put their teardown there.
		onStop();
	}
}
