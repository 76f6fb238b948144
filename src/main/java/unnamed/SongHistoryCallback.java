/*
 * Result listener for clearing song history in SongHistoryFragment. It always dismisses the
 * progress dialog. On success it empties the fragment's history list, refreshes the adapter, and
 * updates the hint view and the more view with the result code; on failure it shows a toast.
 */
package unnamed;

import com.iflytek.ui.picksong.SongHistoryFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.MoreBgView;

public final class SongHistoryCallback implements ResultListener {
    private SongHistoryFragment historyFragment;

    public SongHistoryCallback(SongHistoryFragment fragment) {
        this.historyFragment = fragment;
    }

    @Override
    public final void onResult(BaseResultJson result, boolean success, Object extra) {
        SongHistoryFragment.getProgressDialog(this.historyFragment).dismiss();
        if (success) {
            // The list is cleared before notifyDataSetChanged, so the adapter redraws as empty.
            SongHistoryFragment.getHistoryList(this.historyFragment).clear();
            SongHistoryFragment.getAdapter(this.historyFragment).notifyDataSetChanged();
            SongHistoryFragment.getHintView(this.historyFragment).update(SongHistoryFragment.class, 1, 0, -1, 0);
            MoreBgView.setState(this.historyFragment.moreView, SongHistoryFragment.getListView(this.historyFragment),
                    SongHistoryFragment.getAdapter(this.historyFragment), 1, result.code, 0);
            return;
        }
        ToastUtil.show(R.string.msg_delete_song_history_failure);
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object extra) {
        // Only result code 100 returns true.
        return result.code == 100;
    }

    @Override
    public final boolean isPageGone() {
        // Results are ignored once the fragment is gone.
        return !SongHistoryFragment.isAlive(this.historyFragment);
    }
}
