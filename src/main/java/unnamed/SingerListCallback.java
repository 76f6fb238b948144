/*
 * Handles singer-list pages for SingerListPanel. shouldNotify parses a page into the hot-grid and
 * list-row collections. onResult ends loading, updates the footer, hint and list visibility, sizes
 * the hot grid on page 1, and advances the page when changed is true.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.ArrayList;
import java.util.List;

final class SingerListCallback implements ResultListener {

	private SingerListPanel panel;

	SingerListCallback(SingerListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onResult(BaseResultJson jsonResult, boolean changed,
			Object queryId) {
		panel.loadingSingers = false;
		panel.progressBar.setVisibility(View.GONE);
		// On page 1 with fewer than 10 rows, setState receives 10 in place of the real row count.
		if (1 != panel.page || panel.itemList.size() >= 10) {
			MoreBgView.setState(panel.footerView, panel.listView,
					panel.adapter, panel.page, jsonResult.code,
					panel.itemList.size());
		} else {
			MoreBgView.setState(panel.footerView, panel.listView,
					panel.adapter, panel.page, jsonResult.code, 10);
		}
		if (ConnectionManager.getInstance().isConnected()
				|| panel.itemList.size() > 0) {
			panel.listView.setVisibility(View.VISIBLE);
		} else {
			panel.listView.setVisibility(View.GONE);
		}
		panel.hintView.showHint(SingerListPanel.class, this.panel.page,
				0, jsonResult.code, panel.itemList.size());

		if (changed) {
			// Grid height uses ceil(size / 4) rows, capped at 2, at 110 dp each. For example, 5
			// singers give 2 rows, so on a density-2 screen the height is round(110 * 2 * 2) = 440
			// px.
			if (1 == panel.page && panel.singerInfos != null) {
				int size = panel.singerInfos.size();
				ViewGroup.LayoutParams imgPic = panel.hotGrid
						.getLayoutParams();
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity) panel.context).getWindowManager()
						.getDefaultDisplay().getMetrics(metrics);
				if (size % 4 == 0) {
					size = size / 4;
				} else {
					size = size / 4 + 1;
				}

				if (size > 2) {
					size = 2;
				}

				imgPic.height = Math.round(110 * size * metrics.density);
				panel.hotGrid.setLayoutParams(imgPic);
				panel.hotGrid.setAdapter(panel.gridAdapter);
			}
			// The page advances only on a changed result, so a failed request is retried with the
			// same page number.
			panel.page++;
		}
		panel.adapter.notifyDataSetChanged();
		if (panel.adapter.getCount() <= 12) {
			panel.listView.smoothScrollToPosition(0);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean shouldNotify(BaseResultJson jsonResult, Object queryId) {

		if (jsonResult != null) {
			List<SingerInfo> infos = jsonResult
					.getListBody(SingerInfo.class);
			if (infos != null && infos.size() != 0) {
				// Page 1's first 8 singers (or all of them, if fewer) are removed from infos into
				// singerInfos, and only the remainder become list rows. For example, 20 singers
				// give 8 grid entries and 12 rows, while 5 singers give 5 grid entries and no
				// rows.
				if (panel.page == 1) {
					List<SingerInfo> header = new ArrayList<SingerInfo>();
					for (;;) {
						header.add(infos.remove(0));
						if (header.size() >= 8 || infos.size() <= 0) {
							break;
						}
					}
					if (null != header) {
						panel.singerInfos = header;
					}
				}

				for (SingerInfo info : infos) {
					SingerItem item = new SingerItem(panel.context);
					item.info = info;
					panel.itemList.add(item);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean isPageGone() {
		
		return ((Activity) panel.context).isFinishing();
	}

}
