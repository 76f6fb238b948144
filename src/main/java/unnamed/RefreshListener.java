/*
 * Maps the grid's pull gestures to the fragment's data source: pulling down calls refresh and
 * pulling up calls loadMore. The data source is read from the fragment on each pull, so a replaced
 * source is picked up.
 */
package unnamed;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.ui.fragment.AbsRefreshGridViewFragment;

// Pull-to-refresh listener for gridview
public final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    private AbsRefreshGridViewFragment fragment;

    public RefreshListener(AbsRefreshGridViewFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.dataSource.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.dataSource.loadMore();
    }
}
