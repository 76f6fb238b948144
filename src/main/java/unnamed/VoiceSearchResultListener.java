/*
 * Handles each page reply of the voice song search. shouldNotify accepts only code 100 with a
 * non-empty list body, and appends one search item per entry to the fragment's song list. onResult
 * clears the searching state, hides loading, sets the footer and hint from page, code and row
 * count, calls nextPage when changed is true, and refreshes the adapter. isPageGone is true once
 * the fragment is no longer active.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SelectSongVoiceFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * Handles a page of the voice search: the rows (singers and songs) are added in shouldNotify,
 * onResult updates the footer and the hint and moves to the next page when rows came.
 */
public final class VoiceSearchResultListener implements ResultListener {
	private SelectSongVoiceFragment fragment;

	public VoiceSearchResultListener(SelectSongVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		if (json == null || json.code != 100) {
			return false;
		}
		List<SearchSingerTextInfo> list = json.getListBody(SearchSingerTextInfo.class);
		// An empty or missing list returns false and adds no rows.
		if (list == null || list.size() == 0) {
			return false;
		}
		for (SearchSingerTextInfo info : list) {
			// Each entry gets a new item from the fragment, so rows accumulate across pages until
			// something else clears the list.
			SearchSingerAdapter item = fragment.createSearchItem();
			item.singerInfo = info;
			SelectSongVoiceFragment.getSongList(fragment).add(item);
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		SelectSongVoiceFragment.resetSearching(fragment, false);
		fragment.loadingLayout.setVisibility(View.GONE);
		// Footer state comes from the page, the reply code and the row count after this page's
		// rows were added.
		MoreBgView.setState(fragment.moreView, SelectSongVoiceFragment.getListView(fragment),
				SelectSongVoiceFragment.getAdapter(fragment), SelectSongVoiceFragment.getPage(fragment), json.code,
				SelectSongVoiceFragment.getSongList(fragment).size());
		SelectSongVoiceFragment.getHintView(fragment).showHint(SelectSongVoiceFragment.class,
				SelectSongVoiceFragment.getPage(fragment), 0, json.code, SelectSongVoiceFragment.getSongList(fragment).size());
		// The page number moves on only when changed is true.
		if (changed) {
			SelectSongVoiceFragment.nextPage(fragment);
		}
		// This runs last, after the footer and the hint, so the list redraws with the rows that
		// shouldNotify added.
		SelectSongVoiceFragment.getAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return !SelectSongVoiceFragment.isActive(fragment);
	}
}
