package unnamed;

import android.view.View;

import com.iflytek.ui.action.AbsRefreshListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

// Request view callback for the refresh list fragment
public final class FragmentLoadCallback implements RequestView {
    private AbsRefreshListFragment fragment;

    public FragmentLoadCallback(AbsRefreshListFragment frag) {
        fragment = frag;
    }

    /**
     * Hides the hint before a request and lets it run.
     */
    @Override
    public final boolean isViewReady() {
        fragment.hintView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void showResult(BaseResultJson result) {
        // Ends the refresh animation before updating the refresh mode and the data.
        fragment.refreshListView.onRefreshComplete();
        fragment.updateRefreshMode(result);
        fragment.handleResult(result);
    }
}
