/*
 * Lists users in a three-column pull-to-refresh grid fed by a DiyTalentListPresenter, shows a load
 * state hint after each result, and refreshes on resume when needed.
 */
package com.iflytek.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.iflytek.ui.fragment.menu.EMenuTags;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.NearbyTagFlags;
import unnamed.RefreshLoadCallback;
import unnamed.DiyTalentListPresenter;

public class DiyTalentUserInnerFragment extends AbsRefreshGridViewFragment implements
        View.OnClickListener
{

    @Override
    public final int getLayoutId()
    {
        return R.layout.diy_talent_user_layout;
    }

    @Override
    protected final void initContent() {
        // Three columns with a fully transparent selector, so pressed items get no highlight.
        gridView.setNumColumns(3);
        gridView.setSelector(new ColorDrawable(0));
    }

    @Override
    protected final void initAdapterSource() {
        dataSource = new DiyTalentListPresenter(
                getActivity(), new RefreshLoadCallback(this));
    }

    @Override
    public final void onDataLoaded(BaseResultJson result) {
        // Passes the result code and the current item count so the hint view can pick its state.
        hintView.showState(result.code, adapter.getCount());
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // 标签通知刷新找人页面。
        if (NearbyTagFlags.getInstance().consumeTag(
                EMenuTags.TAG_NEARBY_PERSON) || adapter.getCount() == 0)
        {
            pullRefreshView.setRefreshing();
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    protected final String getPageName()
    {
        return "左侧栏达人榜界面 ";
    }
}
