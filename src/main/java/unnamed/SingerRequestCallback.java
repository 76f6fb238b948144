/*
 * Each page's SingerTextInfo entries become ContestSongItem rows appended to the fragment's songs
 * list. The list is never cleared here, so rows accumulate page after page. onResult clears the
 * loading flag, hides the footer spinner, and sets the footer and hint from the reply code and row
 * count before any page advance.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongListBySingerFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * Handles a page of the songs of one singer: the rows are added in shouldNotify, onResult updates the
 * footer and the hint and moves to the next page when rows came.
 */
public final class SingerRequestCallback implements ResultListener {
	private SongListBySingerFragment fragment;

	public SingerRequestCallback(SongListBySingerFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		// A null reply, a code other than 100, or an empty list returns false without touching the
		// rows.
		if (json == null || json.code != 100) {
			return false;
		}
		List<SingerTextInfo> list = json.getListBody(SingerTextInfo.class);
		if (list == null || list.size() == 0) {
			return false;
		}
		for (SingerTextInfo info : list) {
			SongListBySingerFragment.getSongs(fragment).add(new ContestSongItem(SongListBySingerFragment.hostActivity(fragment), info));
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		SongListBySingerFragment.clearLoading(fragment, false);
		fragment.footerLoading.setVisibility(View.GONE);
		// The footer and hint see the page number as it was before nextPage below.
		MoreBgView.setState(fragment.footerView, SongListBySingerFragment.getSongListView(fragment), SongListBySingerFragment.getSongAdapter(fragment),
				SongListBySingerFragment.getPage(fragment), json.code, SongListBySingerFragment.getSongs(fragment).size());
		SongListBySingerFragment.getHintView(fragment).showHint(SongListBySingerFragment.class, SongListBySingerFragment.getPage(fragment), 0, json.code,
				SongListBySingerFragment.getSongs(fragment).size());
		// When changed is false the page number stays as it was.
		if (changed) {
			SongListBySingerFragment.nextPage(fragment);
		}
		SongListBySingerFragment.getSongAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return SongListBySingerFragment.isDestroyed(fragment);
	}
}
