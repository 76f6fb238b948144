/*
 * Presenter for a paged goods list: refresh resets the page to 1 and replaces the items, and
 * loadMore appends. Each call builds a fresh request whose callback updates the shared page
 * counter, adapter and listener.
 */
package unnamed;

import android.app.Activity;

public final class GoodsListPresenter implements PagedRequest {
	int page;
	RequestView listener;
	ItemAdapter<CoinChargeItemView> goods;
	private GoodsListRequest request;
	Activity activity;

	public GoodsListPresenter(Activity activity, RequestView listener) {
		this.page = 1;
		this.activity = activity;
		this.listener = listener;
		this.goods = new ItemAdapter<>();
	}

	@Override
	public final void refresh() {
		this.page = 1;
		requestGoods(true);
	}

	@Override
	public final void loadMore() {
		requestGoods(false);
	}

	private void requestGoods(boolean isRefresh) {
		// A request is sent only when there is no listener or its view is ready.
		if ((this.listener == null) || (this.listener.isViewReady())) {
			this.request = new GoodsListRequest(this, "getGoodsList");
			// The append flag is the inverse of isRefresh, so refresh replaces the list and
			// loadMore adds to it.
			GoodsListCallback callback = new GoodsListCallback(this, !isRefresh);
			this.request.executeSync(callback);
		}
	}

	@Override
	public final int getPage() {
		return 0;
	}

	@Override
	public final ItemAdapter getItems() {
		return this.goods;
	}
}
