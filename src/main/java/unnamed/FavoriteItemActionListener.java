package unnamed;

import com.iflytek.ui.picksong.SongFavoriteFragment;

/**
 * A song taken out of the favourites leaves the favourites list at once.
 */
public final class FavoriteItemActionListener implements ItemActionListener {
    private SongFavoriteFragment fragment;

    public FavoriteItemActionListener(SongFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemDeleted(int position) {
        SongFavoriteFragment.getSongs(fragment).remove(position);
        SongFavoriteFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
