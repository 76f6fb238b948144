/*
 * Titled container that hosts OnlineRankFragment. initViews puts a new OnlineRankFragment into
 * R.id.content through the child fragment manager, and the left button and image are hidden. The
 * title comes from the online_rank_title string resource.
 */
package com.iflytek.onlinektv.rank;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.BaseBackTitleFragment;
import com.torbevo.kalaok.R;

public class OnlineRankFragmentContainer extends BaseBackTitleFragment{

	@Override
	protected void initContent() {
		// Whenever the base class calls initContent, the activity's back handling runs.
		activity.onBackPressed();
	}

	protected String getTitleText() {
		return activity.getString(R.string.online_rank_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_container;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
	    OnlineRankFragment fragment = new OnlineRankFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each initViews call adds another back-stack entry with no name.
        ft.replace(R.id.content, fragment).addToBackStack(null)
                .commit();
	}
	
    @Override
    public void setupLeftButton() {
        leftImage.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
    }

    @Override
    protected String getTitle() {
        return getTitleText();
    }
	
}
