/*
 * Starts the fragment's data load after a successful result, but only once: if data is already
 * loaded, or the result failed, nothing happens.
 */
package unnamed;

import com.iflytek.ui.fragment.menu.BoxGameListFragment;

public final class BoxGameStateCallback implements ResultCallback {
	private BoxGameListFragment fragment;

	public BoxGameStateCallback(BoxGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String data, boolean isSuccess) {
		if (isSuccess && !BoxGameListFragment.isDataLoaded(fragment)) {
			BoxGameListFragment.loadData(fragment);
		}
	}

}
