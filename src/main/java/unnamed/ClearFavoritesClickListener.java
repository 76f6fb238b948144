package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongFavoriteFragment;

/**
 * The confirm key of "remove all favourite songs".
 */
public final class ClearFavoritesClickListener implements ItemClickListener {
	private SongFavoriteFragment fragment;

	public ClearFavoritesClickListener(SongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view, int position) {
		SongFavoriteFragment.clearFavorites(fragment);
	}
}
