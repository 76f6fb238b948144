package com.iflytek.fightsong.square;

import android.app.Activity;

import com.iflytek.fightsong.square.data.BackToPkSquareEvMsg;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public class PkSongContainerFragment extends ContainerFragment {

	/**
	 * Registers only on the KtvApplication bus, so BackToPkSquareEvMsg must be posted there to
	 * reach this handler.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		KtvApplication.getInstance().eventBus.register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		KtvApplication.getInstance().eventBus.unregister(this);
	}

	// 回到斗歌广场：只保留第一个子页面
	public void onEventMainThread(BackToPkSquareEvMsg msg) {
		// With one entry or fewer, nothing is popped.
		while (this.getChildFragmentManager().getBackStackEntryCount() > 1) {
			this.getChildFragmentManager().popBackStack();
		}
	}
}
