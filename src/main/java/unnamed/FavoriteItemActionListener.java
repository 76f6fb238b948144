/*
 * Removes a deleted row from whichever favourites fragment this listener was built with. The
 * online fragment removes the song itself; the other fragment has its list trimmed and its adapter
 * redrawn.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongFavoriteFragment;

import com.iflytek.ui.picksong.SongFavoriteFragment;

/**
 * A song taken out of the favourites leaves the favourites list at once.
 */
public final class FavoriteItemActionListener implements ItemActionListener {
    private SongFavoriteFragment fragment;

    private OnlineSongFavoriteFragment onlineFragment;

    public FavoriteItemActionListener(SongFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    public FavoriteItemActionListener(OnlineSongFavoriteFragment fragment) {
        this.onlineFragment = fragment;
    }

    @Override
    public final void onItemDeleted(int position) {
        // Each constructor sets just one field, so exactly one of the two is non-null.
        if (onlineFragment != null) {
            onlineFragment.removeSong(position);
            return;
        }
        SongFavoriteFragment.getSongs(fragment).remove(position);
        SongFavoriteFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
