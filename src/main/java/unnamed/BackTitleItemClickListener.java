/*
 * Item click handler that ignores the clicked view and position. It calls initContent on the
 * BaseBackTitleFragment on every click.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.BaseBackTitleFragment;

public final class BackTitleItemClickListener implements ItemClickListener {
    private BaseBackTitleFragment fragment;

    public BackTitleItemClickListener(BaseBackTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView, int paramInt) {
        // Runs the back action once leaving is confirmed.
        BaseBackTitleFragment.initContent(this.fragment);
    }
}
