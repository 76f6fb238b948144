/*
 * Receives a page of a song's sing history already parsed into SingHistoryInfo. On success, each
 * history entry becomes a row in the fragment's shared items list. Success and failure both end in
 * finish, which clears loading state and refreshes the footer, hint and adapter from the reply
 * code and row count.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.SingHistoryListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingHistoryInfo;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
import com.torbevo.kalaok.views.MoreBgView;

/**
 * A page of a song's sing history: the first page replaces the rows, later ones add to them;
 * the footer, the hint and the pull-to-refresh state follow the reply.
 */
public final class SingHistoryResponseCallback implements RequestCallback2<SingHistoryInfo> {
	private SingHistoryListFragment fragment;

	public SingHistoryResponseCallback(SingHistoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(SingHistoryInfo result, BaseResultJson json) {
		// Rows are cleared on page 1 even when the result or its list is null, so an empty first
		// page shows no earlier rows.
		if (SingHistoryListFragment.getPage(fragment) == 1) {
			fragment.items.clear();
		}
		if (result != null && result.historyList != null) {
			for (SingHistoryListInfo info : result.historyList) {
				SingHistoryAdapter item = new SingHistoryAdapter(fragment.activity, false);
				item.historyInfo = info;
				fragment.items.add(item);
			}
			// The page advances only when this reply held entries. An empty list keeps the page
			// number unchanged.
			if (result.historyList.size() > 0) {
				SingHistoryListFragment.nextPage(fragment);
			}
		}
		finish(json);
	}

	@Override
	public void onFailure(BaseResultJson json) {
		finish(json);
	}

	private void finish(BaseResultJson json) {
		SingHistoryListFragment.resetLoading(fragment);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.refreshListView.onRefreshComplete();
		// Reads the page after any nextPage call above, and the row count after this reply's rows
		// were added.
		MoreBgView.setState(fragment.loadingView, fragment.listView, fragment.adapter,
				SingHistoryListFragment.getPage(fragment), json.code, fragment.items.size());
		fragment.hintView.showHint(SingHistoryListFragment.class, SingHistoryListFragment.getPage(fragment), 0, json.code,
				fragment.items.size());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean isActivityGone() {
		return fragment.destroyed;
	}
}
