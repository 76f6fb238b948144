/*
 * Reloads the box game list when the fragment's pull-to-refresh view fires, requesting it for the
 * current room's ktvCode and roomCode and routing the result to the fragment's request callback.
 */
package unnamed;

import android.view.View;

import com.iflytek.data.guessgame.GameListData;
import com.iflytek.ui.fragment.menu.BoxGameListFragment;

public final class BoxGameQueryClickListener implements LoadMoreListener2 {
	private BoxGameListFragment fragment;

	public BoxGameQueryClickListener(BoxGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(View v) {
		View refreshView = BoxGameListFragment.getRefreshView(fragment);
		if (v == refreshView) {
			new GameListData("gamelist", UserSession.room.ktvCode, UserSession.room.roomCode).load(BoxGameListFragment.getRequestCallback(fragment));
		}
	}

}
