/*
 * Shows the talent ranking screen by placing a DiyTalentUserInnerFragment in its layout's
 * container, and supplies its page name and title.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

public class DiyTalentUserFragment extends BaseMainTitleFragment {

    private DiyTalentUserInnerFragment innerFragment;

    @Override
    protected final String getPageName() {
        return "达人榜界面";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.near_user_layout;
    }

    @Override
    public final void initViews(View view, LayoutInflater inflater) {

        // Each initViews call replaces the container's contents with a new inner fragment.
        innerFragment = new DiyTalentUserInnerFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fg_container, innerFragment).commit();
    }


    @Override
    protected final String getTitle() {
        return hostActivity.getString(R.string.nearDarenbang);
    }


}
