/*
 * Opens the PK song search screen in the parent container when the search entry is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.fightsong.square.PkSongSearchFragment;
import com.iflytek.fightsong.square.SelectPkSongFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;

public final class SearchEntryTouchListener
        implements View.OnTouchListener
{
    private SelectPkSongFragment fragment;

    public SearchEntryTouchListener(SelectPkSongFragment paramSelectPkSongFragment)
    {
        this.fragment = paramSelectPkSongFragment;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Requires the fragment's parent to be a ContainerFragment; each delivered touch event,
        // whatever its action, shows a new search fragment.
        ContainerFragment localContainerFragment = (ContainerFragment)this.fragment.getParentFragment();
        localContainerFragment.showFragment(new PkSongSearchFragment());
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
