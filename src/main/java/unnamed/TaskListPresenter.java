/*
 * Presenter for one category of coin tasks: refresh resets the page to 1 and replaces the list,
 * and loadMore appends. Each call builds a fresh request whose callback advances the page after a
 * code-100 reply.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.iflytek.coin.entity.ECoinTaskCategory;

public final class TaskListPresenter implements PagedRequest {
	/**
	 * The page starts at 1 and is reset by refresh; the callback adds 1 after each code-100 reply,
	 * so one good reply after refresh leaves it at 2.
	 */
	int page;
	Fragment fragment;
	ECoinTaskCategory category;
	RequestView listener;
	ItemAdapter<CoinTaskItemView> items;
	private TaskRequest request;

	public TaskListPresenter(Fragment fragment, ECoinTaskCategory category,
			RequestView listener) {
		this.page = 1;
		this.fragment = fragment;
		this.category = category;
		this.listener = listener;
		this.items = new ItemAdapter<>();
	}

	@Override
	public final void refresh() {
		this.page = 1;
		requestTasks(true);
	}

	@Override
	public final void loadMore() {
		requestTasks(false);
	}

	@Override
	public final int getPage() {
		return this.page;
	}

	private void requestTasks(boolean refresh) {
		// A request is sent only when there is no listener or its view is ready.
		if ((this.listener == null) || (this.listener.isViewReady())) {
			this.request = new TaskRequest(this, "tasklist");
			TaskListCallback callback = new TaskListCallback(this, !refresh);
			this.request.executeSync(callback);
		}
	}

	@Override
	public final ItemAdapter getItems() {
		return this.items;
	}
}
