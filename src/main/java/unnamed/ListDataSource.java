/*
 * Contract for a paged list source whose load and loadMore run a request task and report to a load
 * callback.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface ListDataSource<T> {
	public abstract BaseResultJson getResult();

	public abstract void load(ListLoadCallback<T> callback, BaseRequestTask<T> task);

	public abstract int getCurrentPage();

	public abstract void clear();

	public abstract void loadMore(ListLoadCallback<T> callback, BaseRequestTask<T> task);
}
