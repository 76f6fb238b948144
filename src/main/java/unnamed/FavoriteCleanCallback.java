/*
 * Listener for the request that clears the online favourites. It gives up once the fragment is no
 * longer added and treats code 100 as success. On success it closes the clean dialog and removes
 * every song.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongFavoriteFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 清空线上收藏的结果：成功时列表清空并显示"没有收藏"，失败时提示
 */
public final class FavoriteCleanCallback implements ResultListener {
	private OnlineSongFavoriteFragment fragment;

	public FavoriteCleanCallback(OnlineSongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isPageGone() {
		return !fragment.isAdded();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean cleaned, Object tag) {
		OnlineSongFavoriteFragment.getCleanDialog(fragment).dismiss();
		if (cleaned) {
			// Removing from the last index down keeps the remaining indices valid while the list
			// shrinks.
			for (int i = OnlineSongFavoriteFragment.getSongs(fragment).size() - 1; i >= 0; i--) {
				fragment.removeSong(i);
			}
		} else {
			ToastUtil.show(R.string.tip_delete_fail);
		}
	}
}
