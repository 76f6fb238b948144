package unnamed;

import com.iflytek.ui.picksong.SongFavoriteFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.MoreBgView;

/**
 * Reply of "remove all favourite songs": on success the list empties without a reload, else a
 * toast tells it failed.
 */
public final class ClearFavoritesResultListener implements ResultListener {
	private SongFavoriteFragment fragment;

	public ClearFavoritesResultListener(SongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		return json.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean success, Object tag) {
		SongFavoriteFragment.getProgressDialog(fragment).dismiss();
		if (success) {
			SongFavoriteFragment.getSongs(fragment).clear();
			SongFavoriteFragment.getAdapter(fragment).notifyDataSetChanged();
			SongFavoriteFragment.getHintView(fragment).showHint(SongFavoriteFragment.class, 1, 0, -1, 0);
			MoreBgView.setState(fragment.moreView, SongFavoriteFragment.getListView(fragment), SongFavoriteFragment.getAdapter(fragment),
					1, json.code, 0);
		} else {
			ToastUtil.show(R.string.requestErrorTip);
		}
	}

	@Override
	public final boolean isPageGone() {
		return !SongFavoriteFragment.isAliveOnClean(fragment);
	}
}
