/*
 * Keeps the paging state for one list: the next page number, whether the current request is a
 * load-more, and the last server result. Both load and loadMore go through send, which adds the
 * page parameter to the task's request and hands the result to a ListDataCallback along with this
 * proxy.
 */
package com.iflytek.common.listdisplay;

import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.BaseRequestTask;
import unnamed.ListDataCallback;
import unnamed.ListDataSource;
import unnamed.ListLoadCallback;

/**
 * 分页数据源：load 从第一页取，loadMore 取下一页；页码作为 page 参数加在请求上，
 * 结果由 ListDataCallback 交给页面并推进页码
 */
public class CommonListDataProxy<T> implements ListDataSource<T> {

	/**
	 * 一次请求的结果：成功且没有更多、成功且还有更多、失败
	 */
	public enum EReqStatus {
		REQSUCCESS, HAVEMORE, REQFAILED
	}

	/**
	 * This is set before each send, so the result callback can tell a refresh from a load-more.
	 */
	public boolean isLoadMore;
	public BaseResultJson lastResult;
	/**
	 * Starts at 1 and clear resets it to 1. load does not read it; it sends page 1 directly.
	 */
	public int page = 1;

	@Override
	public BaseResultJson getResult() {
		return lastResult;
	}

	@Override
	public void load(ListLoadCallback<T> callback, BaseRequestTask<T> task) {
		isLoadMore = false;
		// A refresh requests page 1 whatever value page holds; loadMore sends the stored page
		// instead.
		send(callback, task, 1);
	}

	@Override
	public void loadMore(ListLoadCallback<T> callback, BaseRequestTask<T> task) {
		isLoadMore = true;
		send(callback, task, page);
	}

	@Override
	public int getCurrentPage() {
		return page;
	}

	@Override
	public void clear() {
		page = 1;
		lastResult = null;
	}

	private void send(ListLoadCallback<T> callback, BaseRequestTask<T> task, int pageNo) {
		// 页面给不出请求（比如正在关闭）时不取
		if (task == null) {
			return;
		}
		// prepareRequest runs before the page is put, so the page parameter is added to the
		// prepared request.
		task.prepareRequest();
		task.request.putInt("page", pageNo);
		task.executeAsync(new ListDataCallback(this, callback));
	}
}
