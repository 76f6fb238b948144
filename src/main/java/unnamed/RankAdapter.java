/*
 * Pages through the online day or month rank. refresh resets to page 1 and replaces the rows,
 * while loadMore appends rows. Each load chooses the request name and entity type according to
 * whether entrance is DAY_RANK. Results become RankItem rows in the shared ItemAdapter, and the
 * view shows the outcome either way.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.iflytek.onlinektv.rank.DayRankEntity;
import com.iflytek.onlinektv.rank.IRankEntrance;
import com.iflytek.onlinektv.rank.MonthRankEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上排行榜（日榜、月榜）的分页加载：每页的结果变成 RankItem 行
 */
public final class RankAdapter implements PagedRequest {
	private IRankEntrance entrance;
	private Fragment fragment;
	private RequestView view;
	/**
	 * Next page to request. It starts at 1 and advances only after a reply with code 100.
	 */
	private int page = 1;
	private ItemAdapter<RankItem> items = new ItemAdapter<RankItem>();

	public RankAdapter(IRankEntrance entrance, Fragment fragment, RequestView view) {
		this.entrance = entrance;
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void refresh() {
		page = 1;
		load(true);
	}

	@Override
	public void loadMore() {
		load(false);
	}

	@Override
	public int getPage() {
		return page;
	}

	@Override
	public ItemAdapter getItems() {
		return items;
	}

	private void load(final boolean refresh) {
		// 界面准备好（收起提示）才发请求
		if (!view.isViewReady()) {
			// A skipped load is silent: no callback runs and page stays as it is.
			return;
		}
		final boolean day = entrance == IRankEntrance.DAY_RANK;
		new BaseRequestTask<List<RankItem>>(day ? "onlineDayRank" : "onlineMonthRank") {
			@Override
			protected void buildParams(ApiRequest request) {
				request.putInt("page", page);
			}

			@Override
			protected List<RankItem> parseResult(BaseResultJson json, boolean success, Object extra) {
				List<RankItem> rows = new ArrayList<RankItem>();
				if (day) {
					for (DayRankEntity e : json.getListBody(DayRankEntity.class)) {
						rows.add(new RankItem(fragment.getActivity(), e));
					}
				} else {
					for (MonthRankEntity e : json.getListBody(MonthRankEntity.class)) {
						rows.add(new RankItem(fragment.getActivity(), e));
					}
				}
				return rows;
			}
		}.executeAsync(new RequestCallback2<List<RankItem>>() {
			@Override
			public void onSuccess(List<RankItem> rows, BaseResultJson json) {
				if (refresh) {
					items.setItems(rows);
				} else {
					items.addItems(rows);
				}
				if (json.code == 100) {
					// buildParams reads page when the request is sent, so after page 2 loads, the
					// next loadMore asks for page 3. A reply with any other code leaves page
					// unchanged, so the same page is requested again.
					page++;
				}
				view.showResult(json);
			}

			@Override
			public void onFailure(BaseResultJson json) {
				view.showResult(json);
			}

			@Override
			public boolean isActivityGone() {
				// A fragment detached from its activity returns null here, so the callback treats
				// the page as gone.
				return fragment.getActivity() == null;
			}
		});
	}
}
