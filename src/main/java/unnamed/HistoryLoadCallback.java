/*
 * Receives one page of song history for OnlineSongHistoryFragment. shouldNotify parses each
 * SingerTextInfo in the body into a SongListHistoryItem and appends it to the fragment's song
 * list. onResult then clears the loading state, updates the empty/more background and the hint
 * view from the page number, result code and song count, and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;
import com.iflytek.ui.picksong.SongHistoryFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.Iterator;
import java.util.List;

public final class HistoryLoadCallback implements ResultListener 
{
    private OnlineSongHistoryFragment fragment;

    public HistoryLoadCallback(OnlineSongHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(BaseResultJson baseresultjson, boolean flag, Object obj)
    {
    	// Loading is reset before anything else, so a later load-more is not blocked by this
    	// request.
    	OnlineSongHistoryFragment.resetLoading(fragment, false);
    	fragment.progressBar.setVisibility(View.GONE);
        // The song count passed here already includes the rows that shouldNotify appended.
        MoreBgView.setState(fragment.sharedBg, OnlineSongHistoryFragment.getListView(fragment), OnlineSongHistoryFragment.getSongAdapter(fragment), OnlineSongHistoryFragment.getPage(fragment), baseresultjson.code, OnlineSongHistoryFragment.getSongs(fragment).size());
        OnlineSongHistoryFragment.getHintView(fragment).updateState(SongHistoryFragment.class, OnlineSongHistoryFragment.getPage(fragment), 0, baseresultjson.code, OnlineSongHistoryFragment.getSongs(fragment).size());
        // The page counter advances only when the flag is true, so a failed page is requested
        // again on the next load.
        if(flag)
        	OnlineSongHistoryFragment.nextPage(fragment);
        // The adapter is notified last, after the list and page state are final.
        OnlineSongHistoryFragment.getSongAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson baseresultjson, Object obj)
    {
        // Returns true only for code 100 with a parsed list body. An empty list still returns true
        // but adds no rows. A null result, another code or a null list returns false.
        boolean flag = false;
        if(baseresultjson != null)
        {
            if(baseresultjson.code == 100)
            {
                List list = baseresultjson.getListBody(SingerTextInfo.class);
                if(list != null)
                {
                    for(Iterator iterator = list.iterator(); iterator.hasNext();)
                    {
                        SingerTextInfo singertextinfo = (SingerTextInfo)iterator.next();
                        // Each row gets its own item bound to the host activity and a request
                        // callback created by the fragment.
                        SongListHistoryItem songlisthistoryitem = new SongListHistoryItem(OnlineSongHistoryFragment.getHostActivity(fragment), OnlineSongHistoryFragment.createRequestCallback(fragment));
                        songlisthistoryitem.songInfo = singertextinfo;
                        OnlineSongHistoryFragment.getSongs(fragment).add(songlisthistoryitem);
                    }

                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public final boolean isPageGone()
    {
        // Results are dropped (true) once the fragment is no longer attached.
        return !OnlineSongHistoryFragment.isAttached(fragment);
    }
}
