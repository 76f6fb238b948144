/*
 * Pull-to-refresh handler for one of two owners, chosen by the constructor. With a controller,
 * pulling down refreshes it and pulling up loads more; otherwise both actions go to the
 * BarrageActivity's data source.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.offlinektv.gift.BarrageActivity;

/**
 * 弹幕列表（或一页 BasePullListController）的下拉刷新、上拉加载更多
 */
public final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private BarrageActivity activity;
	private BasePullListController<?> controller;

	public PullRefreshListener(BarrageActivity activity) {
		this.activity = activity;
	}

	public PullRefreshListener(BasePullListController<?> controller) {
		this.controller = controller;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each constructor sets only one owner, so a null controller means the activity
		// constructor was used.
		if (controller != null) {
			controller.refresh();
			return;
		}
		BarrageActivity.getDataSource(activity).refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (controller != null) {
			controller.loadMore();
			return;
		}
		BarrageActivity.getDataSource(activity).loadMore();
	}
}
