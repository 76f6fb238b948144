/*
 * Click handler that asks before leaving. It shows the fragment's confirm dialog with the
 * ask_exit_server text from the activity, and passes the callback that createBackCallback builds
 * for this fragment.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.BaseBackTitleFragment;

public final class BackTitleClickListener implements View.OnClickListener {
    private BaseBackTitleFragment fragment;

    public BackTitleClickListener(BaseBackTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.showConfirmDialog(this.fragment.activity.getString(R.string.ask_exit_server), BaseBackTitleFragment.createBackCallback(this.fragment));
    }
}
