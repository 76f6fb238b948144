package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongSearchFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

import java.util.List;

/**
 * A page of a text search: singers and songs, a row each, added in shouldNotify (the first page
 * replaces the rows); onResult closes the loading dialog, moves to the next page when rows came
 * and says so when the first page found nothing.
 */
public final class SearchRequestCallback implements ResultListener {
	private SongSearchFragment fragment;
	private List<SearchSingerTextInfo> found;

	public SearchRequestCallback(SongSearchFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		found = json == null || json.code != 100 ? null : json.getListBody(SearchSingerTextInfo.class);
		return found != null && found.size() != 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		fragment.searching = false;
		fragment.footerLoading.setVisibility(View.GONE);
		if (SongSearchFragment.isShowDialog(fragment)) {
			fragment.loadingDialog.dismiss();
		}
		if (fragment.searchPage == 1) {
			fragment.results.clear();
		}
		if (changed) {
			for (SearchSingerTextInfo info : found) {
				SearchSingerAdapter item = fragment.createSearchAdapter();
				item.singerInfo = info;
				fragment.results.add(item);
			}
			fragment.searchPage++;
		} else if (fragment.results.size() == 0) {
			fragment.hintText.setText(R.string.searchSongTips);
			fragment.hintText.setVisibility(View.VISIBLE);
		}
		fragment.hasMore = changed;
		fragment.searchAdapter.notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return SongSearchFragment.isDestroyed(fragment);
	}
}
