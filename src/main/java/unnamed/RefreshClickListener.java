/*
 * Puts the fragment's pull-to-refresh view into its refreshing state when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.AbsRefreshGridViewFragment;

public final class RefreshClickListener implements View.OnClickListener {
    private AbsRefreshGridViewFragment fragment;
    
    public RefreshClickListener(AbsRefreshGridViewFragment frag) {
        fragment = frag;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.pullRefreshView.setRefreshing();
    }
}
