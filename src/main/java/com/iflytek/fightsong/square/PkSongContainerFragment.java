/*
 * Container for the fight-song flow. On a fresh start it adds the square page as its first child.
 * When a BackToPkSquareEvMsg arrives on the bus, it pops child back-stack entries until one is
 * left. It registers on the bus in onAttach and unregisters in onDetach.
 */
package com.iflytek.fightsong.square;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.fightsong.square.data.BackToPkSquareEvMsg;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public class PkSongContainerFragment extends ContainerFragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		KtvApplication.getInstance().eventBus.register(this);
	}

	/**
	 * 第一层是斗歌广场，放进返回栈，回到广场时留下它
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skipped when restoring, because the child fragments come back with the saved state.
		if (savedInstanceState == null) {
			addFragment(new FightSongSquareFrg());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		KtvApplication.getInstance().eventBus.unregister(this);
	}

	// 回到斗歌广场：只保留第一个子页面
	public void onEventMainThread(BackToPkSquareEvMsg msg) {
		// popBackStackImmediate runs synchronously, so the count is up to date on each pass. With
		// three entries it pops twice and stops at one.
		while (this.getChildFragmentManager().getBackStackEntryCount() > 1) {
			this.getChildFragmentManager().popBackStackImmediate();
		}
	}
}
