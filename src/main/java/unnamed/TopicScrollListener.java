package unnamed;

import com.iflytek.ui.picksong.TopicDetailFragment;

/**
 * Loads the next page of the songs of a topic when the list is scrolled to its end.
 */
public final class TopicScrollListener implements LoadMoreListener {
	private TopicDetailFragment fragment;

	public TopicScrollListener(TopicDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		TopicDetailFragment.requestTopicSongs(fragment);
	}
}
