/*
 * Handles one page of the local favourite songs. shouldNotify appends a SingerSongItemView for
 * each song, each given the fragment's item listener so a deleted row can leave the list. It
 * returns false for a null reply, a code other than 100, or a missing or empty list. onResult
 * resets the loading flag, hides the loading layout, and updates the footer and hint from page,
 * code and song count. It advances the page only when changed is true, then redraws.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongFavoriteFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * Handles a page of the favourite songs: a row each, told to the page when it is deleted, added in
 * shouldNotify; onResult updates the footer and the hint and moves to the next page when rows came.
 */
public final class FavoriteResultListener implements ResultListener {
	private SongFavoriteFragment fragment;

	public FavoriteResultListener(SongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		if (json == null || json.code != 100) {
			return false;
		}
		List<SingerTextInfo> list = json.getListBody(SingerTextInfo.class);
		// Unlike the online favourites, an empty page returns false here, so no rows are added for
		// it.
		if (list == null || list.size() == 0) {
			return false;
		}
		for (SingerTextInfo info : list) {
			SingerSongItemView item = new SingerSongItemView(SongFavoriteFragment.getBaseActivity(fragment),
					SongFavoriteFragment.createItemListener(fragment));
			item.songInfo = info;
			SongFavoriteFragment.getSongs(fragment).add(item);
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		SongFavoriteFragment.resetLoading(fragment, false);
		fragment.loadingLayout.setVisibility(View.GONE);
		MoreBgView.setState(fragment.moreView, SongFavoriteFragment.getListView(fragment), SongFavoriteFragment.getAdapter(fragment),
				SongFavoriteFragment.getPage(fragment), json.code, SongFavoriteFragment.getSongs(fragment).size());
		SongFavoriteFragment.getHintView(fragment).showHint(SongFavoriteFragment.class, SongFavoriteFragment.getPage(fragment), 0,
				json.code, SongFavoriteFragment.getSongs(fragment).size());
		if (changed) {
			SongFavoriteFragment.nextPage(fragment);
		}
		SongFavoriteFragment.getAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return !SongFavoriteFragment.isAlive(fragment);
	}
}
