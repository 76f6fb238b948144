/*
 * Run on the UI thread from PkRoomListFragment.onEmpty: shows the empty view and recomputes the
 * footer from the adapter's count.
 */
package unnamed;

import android.view.View;

final class ShowEmptyHintRunnable
        implements Runnable
{
    private PkRoomListFragment fragment;

    ShowEmptyHintRunnable(PkRoomListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.updateFooterVisibility();
    }
}
