/*
 * Retries the box game list from a click: it hides the state view, shows the loading view, then
 * requests the list for the current room through the fragment's callback.
 */
package unnamed;

import android.view.View;

import com.iflytek.data.guessgame.GameListData;
import com.iflytek.ui.fragment.menu.BoxGameListFragment;

public final class BoxGameRefreshClickListener implements View.OnClickListener {
	private BoxGameListFragment fragment;

	public BoxGameRefreshClickListener(BoxGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BoxGameListFragment.getStateView(fragment).setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
		new GameListData("gamelist", UserSession.room.ktvCode, UserSession.room.roomCode).load(BoxGameListFragment.getRequestCallback(fragment));
	}

}
