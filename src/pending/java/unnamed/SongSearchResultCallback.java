/*
 * Turns a song search response into rows for SongSearchActivity. shouldNotify builds a fresh list
 * of SongItemView rows. onResult replaces the list on page 1 or appends on later pages, then
 * advances page. Failures either show the empty view or a toast.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SongSearchActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.ArrayList;
import java.util.List;

public final class SongSearchResultCallback implements ResultListener {
	private SongSearchActivity activity;
	/**
	 * Rebuilt by each successful shouldNotify and read by onResult, so onResult relies on
	 * shouldNotify having run for the same response.
	 */
	private List<SongItemView> songs;

	public SongSearchResultCallback(SongSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson resultJson, Object data) {
		if (resultJson != null) {
			List<SingerTextInfo> items = resultJson
					.getListBody(SingerTextInfo.class);
			if ((items != null) && (items.size() != 0)) {
				this.songs = new ArrayList<SongItemView>();
				for (SingerTextInfo item : items) {
					SongItemView object = new SongItemView(this.activity);
					object.songInfo = item;
					this.songs.add(object);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onResult(BaseResultJson resultJson, boolean result,
			Object data) {
		this.activity.isLoading = false;
		this.activity.loadingDialog.dismiss();
		// Visibility 8 is View.GONE.
		this.activity.moreBar.setVisibility(8);
		if (result) {
			this.activity.hasResult = true;
			// Page 1 replaces items and re-attaches the adapter. The footer is removed first and
			// re-added only for more than 5 rows, so 6 rows show it and 5 do not.
			if (this.activity.page == 1) {
				this.activity.items.clear();
				this.activity.items.addAll(this.songs);
				this.activity.listView.removeFooterView(this.activity.moreView);

				if (this.songs.size() > 5) {
					this.activity.listView.addFooterView(
							this.activity.moreView, null, true);
				}
				this.activity.listView.setAdapter(this.activity.adapter);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.items.addAll(this.songs);
				this.activity.adapter.notifyDataSetChanged();
			}
			// page advances only on success, so a failed request asks for the same page again.
			this.activity.page++;
		} else if (SongSearchActivity.a(this.activity)) {
			this.activity.hasResult = false;
			ToastUtil.show(2131100010);

			this.activity.emptyView.setVisibility(0);
			this.activity.items.clear();
			this.activity.listView.removeFooterView(this.activity.moreView);
			this.activity.listView.setAdapter(this.activity.adapter);
			this.activity.adapter.notifyDataSetChanged();
		} else if (resultJson != null && resultJson.code == 106) {
			ToastUtil.show(2131100010);
		}
	}

	@Override
	public final boolean isActive() {
		return this.activity.isFinish;
	}
}
