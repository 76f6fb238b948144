package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.ui.action.AbsRefreshListFragment;

// Pull-to-refresh listener for the refresh list fragment: pull down reloads, pull up fetches the next page
public final class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private AbsRefreshListFragment fragment;

    public FragmentRefreshListener(AbsRefreshListFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.presenter.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.presenter.loadMore();
    }
}
