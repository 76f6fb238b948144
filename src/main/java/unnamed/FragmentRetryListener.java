package unnamed;

import android.view.View;

import com.iflytek.ui.action.AbsRefreshListFragment;

// The hint's refresh key: starts the pull-down refresh of the list
public final class FragmentRetryListener implements View.OnClickListener {
    private AbsRefreshListFragment fragment;

    public FragmentRetryListener(AbsRefreshListFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshListView.setRefreshing();
    }
}
