/*
 * Takes one page of the online singer list. shouldNotify turns the reply into data: on page 1 the
 * first eight singers go to the grid through setSingers and the rest become SingerItem rows in the
 * fragment's songs list, while later pages all become rows. onResult clears loading, updates the
 * footer and hint, sizes the grid on page 1 and advances the page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.onlinektv.song.OnlineSingerSelectSongFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.ArrayList;
import java.util.List;

/**
 * The online singer page's singer list pages: page 1 gives up to eight singers to the grid (rows
 * of four, 110dp each), the rest go to the list.
 */
public final class SingerLoadCallback implements ResultListener {

	private OnlineSingerSelectSongFragment fragment;

	public SingerLoadCallback(OnlineSingerSelectSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean isPageGone() {
		return fragment.destroyed;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonResult, Object queryId) {
		// A null reply, a code other than 100, or an empty list returns false and adds nothing.
		if (jsonResult == null || jsonResult.code != 100) {
			return false;
		}
		List<SingerInfo> infos = jsonResult.getListBody(SingerInfo.class);
		if (infos == null || infos.size() == 0) {
			return false;
		}
		if (fragment.page == 1) {
			// For example, 12 singers on page 1 give 8 to the grid and 4 rows, while 5 singers
			// give all 5 to the grid and no rows. The grid part is copied into a new ArrayList
			// because subList is only a view of the reply list.
			int hot = Math.min(8, infos.size());
			fragment.setSingers(new ArrayList<SingerInfo>(infos.subList(0, hot)));
			infos = infos.subList(hot, infos.size());
		}
		for (SingerInfo info : infos) {
			SingerItem item = new SingerItem(fragment.getActivity());
			item.info = info;
			fragment.songs.add(item);
		}
		return true;
	}

	@Override
	public final void onResult(BaseResultJson jsonResult, boolean changed, Object queryId) {
		fragment.loading = false;
		fragment.loadingBar.setVisibility(View.GONE);
		// The hint counts grid singers plus rows, while the footer below counts rows only.
		int shown = fragment.songs.size() + (fragment.singers == null ? 0 : fragment.singers.size());
		MoreBgView.setState(fragment.footerView, fragment.listView, fragment.songAdapter,
				fragment.page, jsonResult.code, fragment.songs.size());
		fragment.hintView.showHint(OnlineSingerSelectSongFragment.class, fragment.page, 0,
				jsonResult.code, shown);
		if (changed) {
			if (fragment.page == 1) {
				ViewGroup.LayoutParams params = fragment.singerGrid.getLayoutParams();
				// Rounds the singer count up to whole rows of four. For example, 5 singers give
				// (5+3)/4 = 2 rows, which is 220dp, converted to pixels by the screen density.
				params.height = Math.round(110 * ((fragment.singers.size() + 3) / 4)
						* fragment.getResources().getDisplayMetrics().density);
				fragment.singerGrid.setLayoutParams(params);
				fragment.singerGrid.setAdapter(fragment.gridAdapter);
			}
			// The page advances only on new data, so a failed page is requested again next time.
			fragment.page++;
		}
		fragment.songAdapter.notifyDataSetChanged();
	}
}
