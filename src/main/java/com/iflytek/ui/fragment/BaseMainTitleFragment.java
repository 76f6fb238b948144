/*
 * Main-screen title bar, with a menu image on the left and a secondary menu image on the right. An
 * extra image is shown while ConnectionStateManager reports pending tasks. The fragment is
 * registered as a listener from attach until detach. onResume reads the state again so the image
 * matches the manager every time the screen returns.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.view.View;

import unnamed.ConnectionStateListener;
import unnamed.ConnectionStateManager;
import unnamed.MainTitleMenuClickListener;
import unnamed.MainTitleSecondaryMenuClickListener;

public abstract class BaseMainTitleFragment extends BaseTitleFragment implements
		ConnectionStateListener {

	@Override
	protected final void setupLeftButton() {
		leftImage.setImageResource(R.drawable.res_7f020179);
		leftImage.setOnClickListener(new MainTitleMenuClickListener(this));
	}

	@Override
	protected final void setupRightButton() {
		rightImage.setImageResource(R.drawable.res_7f020190);
		rightImage
				.setOnClickListener(new MainTitleSecondaryMenuClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		setExtraVisible(ConnectionStateManager.getInstance()
				.hasPendingTasks());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ConnectionStateManager.getInstance().addListener(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		ConnectionStateManager.getInstance().removeListener(this);
	}

	@Override
	public final void onStateChanged(boolean hasPedingTasks) {
		setExtraVisible(hasPedingTasks);
	}

	private void setExtraVisible(boolean enable) {
		// extraImage is null until the title view has been inflated, and a state change can arrive
		// between onAttach and onCreateView.
		if (extraImage != null) {
			if (enable) {
				extraImage.setVisibility(View.VISIBLE);
			} else {
				extraImage.setVisibility(View.GONE);
			}
		}
	}

}
