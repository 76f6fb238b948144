/*
 * Refreshes the nearby-person list on a click. It empties the rows and notifies the adapter, so
 * the screen shows the empty list at once, and then reloads with loadData(true).
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.NearPersonFragment;

public final class NearPersonRefreshClickListener implements View.OnClickListener {
    private NearPersonFragment fragment;

    public NearPersonRefreshClickListener(NearPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NearPersonFragment.getPersonList(this.fragment).clear();
        NearPersonFragment.getAdapter(this.fragment).notifyDataSetChanged();
        NearPersonFragment.loadData(this.fragment, true);
    }
}
