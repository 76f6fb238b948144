/*
 * Applies the result of a game-list request to a BoxGameListFragment. On success it hides the
 * loading and state views, ends the pull-to-refresh, and fills the adapter with one GameListItem
 * per game. On an empty list or a failure it shows the state view instead.
 */
package unnamed;

import android.view.View;

import com.iflytek.data.guessgame.GameListData;
import com.iflytek.ui.fragment.menu.BoxGameListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

public final class BoxGameListCallback implements RequestCallback2 {
	private BoxGameListFragment fragment;

	public BoxGameListCallback(BoxGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isActivityGone() {
		return BoxGameListFragment.isActivityGone(fragment);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onSuccess(Object data, BaseResultJson result) {
		List<GameListData.Game> gameList = (List<GameListData.Game>) data;
		fragment.loadingView.setVisibility(View.GONE);
		BoxGameListFragment.getStateView(fragment).setVisibility(View.GONE);
		BoxGameListFragment.getRefreshView(fragment).onRefreshComplete();

		List rowList = new ArrayList();
		// A null or empty list leaves the adapter untouched and passes a count of 0 to showState.
		if (gameList != null && gameList.size() > 0) {
			for (int i = 0; i < gameList.size(); i++) {
				GameListItem row = new GameListItem(BoxGameListFragment.getActivity(fragment));
				row.game = gameList.get(i);
				rowList.add(row);
			}
			BoxGameListFragment.getAdapter(fragment).setItems(rowList);
		} else {
			BoxGameListFragment.getStateView(fragment).showState(BoxGameListFragment.class, 1,
					1, result.code,
					rowList.size());
		}
	}

	@Override
	public void onFailure(BaseResultJson result) {
		fragment.loadingView.setVisibility(View.GONE);
		BoxGameListFragment.getRefreshView(fragment).onRefreshComplete();
		// Unlike the empty-success path, the count given here is the adapter's current item count,
		// which can be nonzero from an earlier load.
		BoxGameListFragment.getStateView(fragment).showState(BoxGameListFragment.class, 1,
				1, result.code,
				BoxGameListFragment.getAdapter(fragment).getCount());
	}

}
