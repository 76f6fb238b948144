/*
 * Request listener for one page of a topic's songs. shouldNotify appends rows to the fragment's
 * song list only for code 100 with a non-empty list. onResult then updates the loading state,
 * footer and hint from the code and the list size, advances the page when its flag is set, and
 * refreshes the adapter last.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.TopicDetailFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * Handles a page of the songs of a topic: the rows are added in shouldNotify, onResult updates the
 * footer and the hint and moves to the next page when rows came.
 */
public final class TopicRequestCallback implements ResultListener {
	private TopicDetailFragment fragment;

	public TopicRequestCallback(TopicDetailFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		// A null reply, any other code or an empty list adds nothing and returns false.
		if (json == null || json.code != 100) {
			return false;
		}
		List<SingerTextInfo> list = json.getListBody(SingerTextInfo.class);
		if (list == null || list.size() == 0) {
			return false;
		}
		for (SingerTextInfo info : list) {
			TopicDetailFragment.getSongs(fragment).add(new ContestSongItem(TopicDetailFragment.hostActivity(fragment), info));
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean changed, Object tag) {
		TopicDetailFragment.clearLoading(fragment, false);
		fragment.footerLoading.setVisibility(View.GONE);
		// The footer and the hint read the page before nextPage below, so they see the page that
		// was just loaded.
		MoreBgView.setState(fragment.footerView, TopicDetailFragment.getSongListView(fragment), TopicDetailFragment.getSongAdapter(fragment),
				TopicDetailFragment.getPage(fragment), json.code, TopicDetailFragment.getSongs(fragment).size());
		TopicDetailFragment.getHintView(fragment).showHint(TopicDetailFragment.class, TopicDetailFragment.getPage(fragment), 0, json.code,
				TopicDetailFragment.getSongs(fragment).size());
		if (changed) {
			TopicDetailFragment.nextPage(fragment);
		}
		// Runs last so the list redraws after the rows, the footer and the page have all changed.
		TopicDetailFragment.getSongAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public final boolean isPageGone() {
		return TopicDetailFragment.isDestroyed(fragment);
	}
}
