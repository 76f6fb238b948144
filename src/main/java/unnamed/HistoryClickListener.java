/*
 * Confirm handler that empties the online song history of the given fragment.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;

public final class HistoryClickListener implements ItemClickListener
{
    @Override
    public final void onClick(View view, int i)
    {
    	OnlineSongHistoryFragment.cleanHistory(fragment);
    }
    
	private OnlineSongHistoryFragment fragment;

    public HistoryClickListener(OnlineSongHistoryFragment songhistoryfragment)
    {
        fragment = songhistoryfragment;
    }
}
