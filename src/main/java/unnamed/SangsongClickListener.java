/*
 * Click handler that marks the SangsongFragment as needing a refresh and then calls loadData. The
 * flag is set before the load starts.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.SangsongFragment;

public final class SangsongClickListener implements View.OnClickListener {
    private SangsongFragment fragment;

    public SangsongClickListener(SangsongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SangsongFragment.setNeedRefresh(this.fragment, true);
        this.fragment.loadData();
    }
}
