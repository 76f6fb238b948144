/*
 * Listener for one page of the song-history request. It works on the fragment's history list, page
 * number and views through the fragment's static accessors. A page body is parsed as
 * SingerTextInfo entries, and each entry is wrapped as a ContestSongItem. The page number advances
 * only when the changed flag is true, and the adapter is notified last.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongHistoryFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * Handles a page of the songs ordered before: the rows are added in shouldNotify, onResult updates
 * the footer and the hint and moves to the next page when rows came.
 */
public final class HistoryResultListener implements ResultListener {
	private SongHistoryFragment fragment;

	public HistoryResultListener(SongHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		// A null response, a code other than 100, or a missing or empty body adds nothing and
		// returns false.
		if (json == null || json.code != 100) {
			return false;
		}
		List<SingerTextInfo> list = json.getListBody(SingerTextInfo.class);
		if (list == null || list.size() == 0) {
			return false;
		}
		for (SingerTextInfo info : list) {
			SongHistoryFragment.getHistoryList(fragment).add(new ContestSongItem(SongHistoryFragment.getBaseActivity(fragment), info));
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		SongHistoryFragment.resetLoading(fragment, false);
		fragment.loadingLayout.setVisibility(View.GONE);
		MoreBgView.setState(fragment.moreView, SongHistoryFragment.getListView(fragment), SongHistoryFragment.getAdapter(fragment),
				SongHistoryFragment.getPage(fragment), json.code, SongHistoryFragment.getHistoryList(fragment).size());
		SongHistoryFragment.getHintView(fragment).showHint(SongHistoryFragment.class, SongHistoryFragment.getPage(fragment), 0,
				json.code, SongHistoryFragment.getHistoryList(fragment).size());
		// Without new rows the page number stays where it is.
		if (changed) {
			SongHistoryFragment.nextPage(fragment);
		}
		SongHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return !SongHistoryFragment.isAlive(fragment);
	}
}
