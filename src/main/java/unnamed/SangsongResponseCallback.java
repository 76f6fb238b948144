/*
 * Loads the song list shown by SangsongFragment. shouldNotify hands the raw response to the
 * fragment and parses it into songs. onResult then rebuilds the fragment's static song list from
 * that field and updates the count text and the hint. It empties the list when there is no
 * connection or when the code is 106. onResult reads songs, so shouldNotify must run first for the
 * same response.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.iflytek.ui.SelectedAndSangFragmentActivity;
import com.iflytek.ui.fragment.SangsongFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.List;

public final class SangsongResponseCallback implements ResultListener {
    private SangsongFragment fragment;
    /**
     * Songs parsed by the latest shouldNotify call. The field is null before that call, or when
     * the response holds no list.
     */
    private List<SingerTextInfo> songs;

    public SangsongResponseCallback(SangsongFragment fragment) {
        this.fragment = fragment;
        this.songs = null;
    }

    @Override
    public final void onResult(BaseResultJson json, boolean paramBoolean, Object paramObject) {
        // These are the same checks as isPageGone; nothing is drawn once the fragment or its
        // activity is gone.
        if (fragment.isDetached() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.footerProgress.setVisibility(View.GONE);
        if (paramBoolean) {
            // Old items are cleared first, so the rebuilt list holds only this response, and each
            // song becomes a SongListAdapter built with argument 1. The count text is rewritten
            // here only when at least one song arrived.
            if (SangsongFragment.getSongs().size() != 0) {
                SangsongFragment.getSongs().clear();
                SangsongFragment.getAdapter(this.fragment).notifyDataSetInvalidated();
            }
            if ((songs != null) && (songs.size() != 0)) {
                for (SingerTextInfo info : songs) {
                    SongListAdapter item = new SongListAdapter(this.fragment.activity, 1);
                    item.songInfo = info;
                    SangsongFragment.getSongs().add(item);
                }
                SangsongFragment.getAdapter(this.fragment).notifyDataSetInvalidated();
                SangsongFragment.getCountText(this.fragment).setText(String.format(fragment.getString(R.string.new_song_str), new Object[]{Integer.valueOf(SangsongFragment.getSongs().size())}));
            }
        }
        if (!ConnectionManager.getInstance().isConnected()) {
            SangsongFragment.getCountText(this.fragment).setText(String.format(fragment.getString(R.string.new_song_str), new Object[]{Integer.valueOf(0)}));
            SangsongFragment.getSongs().clear();
            SangsongFragment.getAdapter(fragment).notifyDataSetInvalidated();
        }
        SangsongFragment.getHintView(fragment).setHintColor(-1);
        // The hint is updated before the code-106 clear below, so it receives the song count from
        // before that clear.
        SangsongFragment.getHintView(fragment).updateState(SelectedAndSangFragmentActivity.class, 0, 1, json.code, SangsongFragment.getSongs().size());
        if (json.code == 106) {
            SangsongFragment.getCountText(this.fragment).setText(String.format(fragment.getString(R.string.new_song_str), new Object[]{Integer.valueOf(0)}));
            SangsongFragment.getSongs().clear();
        }
        SangsongFragment.getAdapter(this.fragment).notifyDataSetChanged();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson json, Object paramObject) {
        songs = null;
        // songs is reset first, so a null response leaves no old list behind. The calling thread
        // then pauses for 500 ms before the response is parsed.
        SystemClock.sleep(500L);
        if (json != null) {
            SangsongFragment.returnJson(this.fragment, json);
            songs = json.getListBody(SingerTextInfo.class);
            return songs != null;
        }
        return false;
    }

    @Override
    public final boolean isPageGone() {
        return fragment.isDetached() || fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }
}
