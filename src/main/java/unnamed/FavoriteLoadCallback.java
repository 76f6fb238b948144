/*
 * Handles one page of online favourites in two steps. First, shouldNotify checks for code 100 and
 * a list body; it then wraps each song in a SongListHistoryItem with the fragment's request
 * callback and appends it. Next, onResult clears the loading flag and hides the loading bar. It
 * sets the footer and the hint from the page, code and song count. It moves to the next page only
 * when parsed is true, then redraws the list.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSongFavoriteFragment;
import com.iflytek.ui.picksong.SongFavoriteFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * 线上收藏的一页：shouldNotify 把歌加进列表，onResult 更新底部和提示
 */
public final class FavoriteLoadCallback implements ResultListener {
	private OnlineSongFavoriteFragment fragment;

	public FavoriteLoadCallback(OnlineSongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isPageGone() {
		return !fragment.isAdded();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		if (response.code != 100) {
			return false;
		}
		List<SingerTextInfo> list = response.getListBody(SingerTextInfo.class);
		// A missing list body adds nothing and returns false; an empty list skips the loop and
		// still returns true.
		if (list == null) {
			return false;
		}
		for (SingerTextInfo info : list) {
			SongListHistoryItem item = new SongListHistoryItem(fragment.activity,
					OnlineSongFavoriteFragment.createRequestCallback(fragment));
			item.songInfo = info;
			OnlineSongFavoriteFragment.getSongs(fragment).add(item);
		}
		return true;
	}

	@Override
	public void onResult(BaseResultJson response, boolean parsed, Object tag) {
		OnlineSongFavoriteFragment.resetLoading(fragment);
		fragment.loadingBar.setVisibility(View.GONE);
		MoreBgView.setState(fragment.footerView, OnlineSongFavoriteFragment.getListView(fragment),
				OnlineSongFavoriteFragment.getSongAdapter(fragment), OnlineSongFavoriteFragment.getPage(fragment),
				response.code, OnlineSongFavoriteFragment.getSongs(fragment).size());
		OnlineSongFavoriteFragment.getHintView(fragment).updateState(SongFavoriteFragment.class,
				OnlineSongFavoriteFragment.getPage(fragment), 0, response.code,
				OnlineSongFavoriteFragment.getSongs(fragment).size());
		if (parsed) {
			OnlineSongFavoriteFragment.nextPage(fragment);
		}
		OnlineSongFavoriteFragment.getSongAdapter(fragment).notifyDataSetChanged();
	}
}
