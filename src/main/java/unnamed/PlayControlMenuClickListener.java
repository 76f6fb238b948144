/*
 * Item click handler that ignores the view and position. It opens a SidebarMenu on the hosting
 * HomeFragmentActivity by calling show with null; any other host activity fails the cast.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.NewPlayControlFragment;

public final class PlayControlMenuClickListener implements ItemClickListener {
    private NewPlayControlFragment fragment;

    public PlayControlMenuClickListener(NewPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, int position) {
        new SidebarMenu((HomeFragmentActivity) this.fragment.activity).show(null);
    }
}
