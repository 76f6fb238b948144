/*
 * execute reads the saved search history, then hands it to the UI thread. There it becomes the
 * activity's list, search-result mode is turned off, and the list is shown through the history
 * adapter.
 */
package unnamed;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;

import java.util.List;

/**
 * 读出搜索历史，在主线程里把它放进列表（有历史时最后加一行“清空历史”）
 */
public final class HotWordsTask implements TaskAction<String> {
	private CustomMVSearchSongActivity activity;

	public HotWordsTask(CustomMVSearchSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		final List history = CustomMVSearchSongActivity.getHistoryFromPrefs(activity);
		// An empty history gets no clear row, so the list stays empty.
		if (!history.isEmpty()) {
			history.add(activity.getString(R.string.clear_history));
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomMVSearchSongActivity.setHistoryList(activity, history);
				CustomMVSearchSongActivity.setSearchResultMode(activity, false);
				CustomMVSearchSongActivity.getListView(activity).setAdapter(activity.historyAdapter);
				activity.historyAdapter.notifyDataSetChanged();
			}
		});
	}
}
