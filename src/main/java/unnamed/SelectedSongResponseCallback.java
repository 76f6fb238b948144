/*
 * Loads the selected-song list for SelectedSongFragment in the same way as the Sangsong callback,
 * with three differences. Items are built as SongListAdapter with argument 0, count-text updates
 * are skipped while the fragment is being removed, and onResult tolerates a null response.
 * shouldNotify fills the songs field that onResult later reads, so it must run first.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.iflytek.ui.SelectedAndSangFragmentActivity;
import com.iflytek.ui.fragment.SelectedSongFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.List;

public final class SelectedSongResponseCallback implements ResultListener {
    private SelectedSongFragment fragment;
    /**
     * Songs parsed by the latest shouldNotify call. The field is null before that call, or when
     * the response has no list.
     */
    private List<SingerTextInfo> songs;

    public SelectedSongResponseCallback(SelectedSongFragment fragment) {
        this.fragment = fragment;
        this.songs = null;
    }

    @Override
    public final void onResult(BaseResultJson json, boolean paramBoolean, Object paramObject) {
        if (this.fragment.isDetached() || this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing())
            return;
        this.fragment.footerProgress.setVisibility(View.GONE);
        if (paramBoolean) {
            // Clearing before adding makes a successful response replace the list rather than
            // extend it.
            if (SelectedSongFragment.getSongs().size() != 0) {
                SelectedSongFragment.getSongs().clear();
                SelectedSongFragment.getAdapter(this.fragment).notifyDataSetInvalidated();
            }
            if ((songs != null) && (songs.size() != 0)) {
                for (SingerTextInfo info : songs) {
                    SongListAdapter item = new SongListAdapter(this.fragment.activity, 0);
                    item.songInfo = info;
                    SelectedSongFragment.getSongs().add(item);
                }
                SelectedSongFragment.getAdapter(this.fragment).notifyDataSetInvalidated();
                // isRemoving guards the count text here and below, so no text is set while the
                // fragment is being removed.
                if (!this.fragment.isRemoving())
                    SelectedSongFragment.getCountText(this.fragment).setText(String.format(this.fragment.getString(R.string.new_settings_server_str), new Object[]{Integer.valueOf(SelectedSongFragment.getSongs().size())}));
            }
        }
        // With no connection, the list is emptied and the count shows 0, whatever the response
        // contained.
        if ((!ConnectionManager.getInstance().isConnected()) && (!this.fragment.isRemoving())) {
            SelectedSongFragment.getCountText(this.fragment).setText(String.format(this.fragment.getString(R.string.new_settings_server_str), new Object[]{Integer.valueOf(0)}));
            SelectedSongFragment.getSongs().clear();
            SelectedSongFragment.getAdapter(this.fragment).notifyDataSetInvalidated();
        }
        SelectedSongFragment.getHintView(fragment).setHintColor(-1);
        // A null response skips the hint update and the code-106 clear, but the adapter is still
        // notified at the end.
        if (json != null)
            SelectedSongFragment.getHintView(fragment).updateState(SelectedAndSangFragmentActivity.class, 0, 0, json.code, SelectedSongFragment.getSongs().size());
        if ((json != null) && (json.code == 106) && (!this.fragment.isRemoving())) {
            SelectedSongFragment.getCountText(this.fragment).setText(String.format(this.fragment.getString(R.string.new_settings_server_str), new Object[]{Integer.valueOf(0)}));
            SelectedSongFragment.getSongs().clear();
        }
        SelectedSongFragment.getAdapter(this.fragment).notifyDataSetChanged();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson paramBaseResultJson, Object paramObject) {
        songs = null;
        // Blocks the calling thread for 500 ms, then passes the response to the fragment and
        // parses it. It returns true only when a list was parsed.
        SystemClock.sleep(500L);
        if (paramBaseResultJson != null) {
            SelectedSongFragment.returnJson(this.fragment, paramBaseResultJson);
            songs = paramBaseResultJson.getListBody(SingerTextInfo.class);
            return songs != null;
        }
        return false;
    }

    @Override
    public final boolean isPageGone() {
        return this.fragment.isDetached() || this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing();
    }
}
