/*
 * Connects the history list's load-more event to the fragment's history request, so each load-more
 * asks for the next page.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;

public final class HistoryReloadListener implements LoadMoreListener
{

    private OnlineSongHistoryFragment fragment;

    public HistoryReloadListener(OnlineSongHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
    	OnlineSongHistoryFragment.loadHistory(fragment);
    }
}
