/*
 * Handles one page of the online sing-history reply in two steps. shouldNotify turns the reply
 * body into rows in the fragment's shared items list and may advance the page. onResult clears the
 * loading state, hides the progress bar, ends pull-to-refresh, and refreshes the footer, hint and
 * adapter from the reply code and row count. Both steps read the fragment's page counter.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.iflytek.onlinektv.song.OnlineSingHistoryListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
import com.torbevo.kalaok.views.MoreBgView;

/**
 * 线上演唱记录的一页：第一页换掉原来的行，后面的页接在后面；底部、提示和下拉刷新随回答变
 */
public final class SingHistoryLoadCallback implements ResultListener {
	private OnlineSingHistoryListFragment fragment;

	public SingHistoryLoadCallback(OnlineSingHistoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isPageGone() {
		return fragment.destroyed;
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		// Only codes 100 and 106 are accepted. Any other code returns false and leaves the rows
		// untouched.
		if (response.code != 100 && response.code != 106) {
			return false;
		}
		// Page 1 clears the rows even on code 106, which adds none. So a 106 reply to the first
		// page leaves the list empty.
		if (OnlineSingHistoryListFragment.getPage(fragment) == 1) {
			fragment.items.clear();
		}
		// Only code 100 carries rows and advances the page. Code 106 keeps the page number as it
		// was.
		if (response.code == 100) {
			for (SingHistoryListInfo info : JSON.parseArray(response.body, SingHistoryListInfo.class)) {
				SingHistoryAdapter item = new SingHistoryAdapter(fragment.activity, false);
				item.historyInfo = info;
				fragment.items.add(item);
			}
			OnlineSingHistoryListFragment.nextPage(fragment);
		}
		return true;
	}

	@Override
	public void onResult(BaseResultJson response, boolean parsed, Object tag) {
		OnlineSingHistoryListFragment.resetLoading(fragment);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.refreshListView.onRefreshComplete();
		MoreBgView.setState(fragment.loadingView, fragment.listView, fragment.adapter,
				OnlineSingHistoryListFragment.getPage(fragment), response.code, fragment.items.size());
		fragment.hintView.showHint(OnlineSingHistoryListFragment.class, OnlineSingHistoryListFragment.getPage(fragment), 0,
				response.code, fragment.items.size());
		fragment.adapter.notifyDataSetChanged();
	}
}
