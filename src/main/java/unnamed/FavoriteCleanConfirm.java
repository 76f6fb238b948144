/*
 * Confirm-button handler that starts clearing the online favourites through the fragment; the
 * clicked view and position are ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSongFavoriteFragment;

/**
 * 确认清空线上收藏
 */
public final class FavoriteCleanConfirm implements ItemClickListener {
	private OnlineSongFavoriteFragment fragment;

	public FavoriteCleanConfirm(OnlineSongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view, int position) {
		OnlineSongFavoriteFragment.cleanFavorites(fragment);
	}
}
