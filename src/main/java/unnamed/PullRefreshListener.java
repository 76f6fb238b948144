package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.offlinektv.gift.BarrageActivity;

/**
 * 弹幕列表的下拉刷新、上拉加载更多
 */
public final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private BarrageActivity activity;

	public PullRefreshListener(BarrageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		BarrageActivity.getDataSource(activity).refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		BarrageActivity.getDataSource(activity).loadMore();
	}
}
