/*
 * Loads one page of singers for SelectSongScoreActivity. shouldNotify parses the response into
 * SingerItemView rows appended to the activity's items. onResult then updates the paging views
 * and, only when rows were added, refreshes the adapter.
 */
package unnamed;

import android.view.View;
import com.torbevo.kalaok.activitys.SelectSongScoreActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

public final class SelectSongScoreCallback implements ResultListener {
	private SelectSongScoreActivity activity;

	public SelectSongScoreCallback(SelectSongScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		// Returns true only for a non-null response with at least one entry. An empty or missing
		// list leaves items unchanged and returns false.
		if (result != null) {
			List<SingerInfo> items = result.getListBody(SingerInfo.class);
			if ((items != null) && (items.size() != 0)) {
				for (SingerInfo item : items) {
					// Rows are appended, so items grows across pages;
					// SelectSongScoreSearchListener clears it before a new search.
					SingerItemView object = new SingerItemView(this.activity);
					object.singerInfo = item;
					this.activity.items.add(object);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified,
			Object data) {
		SelectSongScoreActivity.a(this.activity, false);
		this.activity.moreBar.setVisibility(View.GONE);
		// Both status updates get the response code and the current item count, so they run on
		// failure too. For example, an empty response after 20 rows still reports 20.
		SelectSongScoreActivity.c(this.activity).update(
				SelectSongScoreActivity.class,
				SelectSongScoreActivity.b(this.activity), 0, result.code,
				this.activity.items.size());
		MoreBgView.setState(this.activity.moreView,
				SelectSongScoreActivity.d(this.activity),
				SelectSongScoreActivity.e(this.activity),
				SelectSongScoreActivity.b(this.activity), result.code,
				this.activity.items.size());
		if (notified) {
			// Runs only after rows were added, before the adapter is told the data changed.
			SelectSongScoreActivity.f(this.activity);
			SelectSongScoreActivity.e(this.activity).notifyDataSetChanged();
		}
	}

	@Override
	public final boolean isPageGone() {
		// Every callback in this group reports the activity's isFinish flag from isPageGone.
		return this.activity.isFinish;
	}
}
