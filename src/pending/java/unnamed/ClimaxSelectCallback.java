/*
 * Forwards each load-more event to the climax song fragment by calling its static loadMore with
 * the fragment held since construction.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSelectSongClimaxFragment;

public final class ClimaxSelectCallback implements LoadMoreListener
{
    private OnlineSelectSongClimaxFragment fragment;

    public ClimaxSelectCallback(OnlineSelectSongClimaxFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
        OnlineSelectSongClimaxFragment.loadMore(fragment);
    }
}
