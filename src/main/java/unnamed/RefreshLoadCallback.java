/*
 * Adapts a refresh or load request to the grid fragment.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.AbsRefreshGridViewFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

// Request view callback for refresh/load operations
public final class RefreshLoadCallback implements RequestView {
    private AbsRefreshGridViewFragment fragment;

    public RefreshLoadCallback(AbsRefreshGridViewFragment frag) {
        fragment = frag;
    }

    @Override
    public final boolean isViewReady() {
        // Hides the hint view as a side effect and always reports the view as ready.
        fragment.hintView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void showResult(BaseResultJson result) {
        // Ends the refresh animation first, then lets the fragment adjust its refresh mode and
        // consume the data.
        fragment.pullRefreshView.onRefreshComplete();
        fragment.updateRefreshMode(result);
        fragment.onDataLoaded(result);
    }
}
