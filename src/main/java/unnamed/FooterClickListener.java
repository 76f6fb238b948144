/*
 * Reloads the room list when the footer's button is clicked; the identity check against the
 * fragment's joinButton ignores clicks from any other view.
 */
package unnamed;

import android.view.View;

final class FooterClickListener
        implements View.OnClickListener
{
    private PkRoomListFragment fragment;

    FooterClickListener(PkRoomListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (paramView == this.fragment.joinButton)
            this.fragment.loadData();
    }
}
