/*
 * List screen of PK song ranking rows: the base list fragment loads rows through a
 * PkRankingRequest and shows a header layout and an empty-state layout. refresh shows or hides the
 * header according to connectivity and login state, then reloads.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

public final class PkRecordFragment extends BaseListFragment<PkSongRankAdapter> {

	public PkRecordFragment(BaseFragmentActivity activity) {
		super(activity);
	}

	@Override
	public final void initViews(View view, LayoutInflater layoutInflater) {
		super.initViews(view, layoutInflater);
	}

	/**
	 * This override does nothing when the request fails.
	 */
	@Override
	protected final void onRequestFailed(BaseResultJson ret) {
	}

	@Override
	protected final BaseRequestTask<List<PkSongRankAdapter>> createListRequest() {
		return new PkRankingRequest(activity);
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.pk_song_rank_headview;
	}

	@Override
	public final int getEmptyLayoutId() {
		return R.layout.fight_song_rank_empty_footerview;
	}

	@Override
	public final void onHeaderViewCreated(View view) {
		// Keeps the header view so refresh can show or hide it; refresh relies on this callback
		// having run first.
		contentView = view;
	}

	@Override
	public final void refresh() {
		// The header shows only when the device is connected and a user is logged in, but the data
		// reloads in both cases.
		if (ToastUtil.isConnected() && UserSession.isLoggedIn()) {
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
		loadData();
	}

	private View contentView;
}
