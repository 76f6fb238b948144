/*
 * List fragment of FootMarkItem rows for one user. The uid comes from the fragment arguments and
 * is passed to the FootMarkListRequest that createRequest builds. The refresh-setup, click,
 * long-click and data-loaded hooks all have empty bodies, and the hint view hides its refresh
 * button.
 */
package com.iflytek.usr.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.common.listdisplay.ListViewFragment;
import com.torbevo.kalaok.views.HintView;

import java.util.List;

import unnamed.BaseRequestTask;
import unnamed.FootMarkItem;
import unnamed.FootMarkListRequest;
import unnamed.ItemAdapter;

public class FootMarkFragment extends ListViewFragment<FootMarkItem> {

    private int uid;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading the uid in onAttach sets it before the list asks for its request. This requires
        // arguments to be set, and a missing "uid" key reads as 0.
        uid = getArguments().getInt("uid");
    }

    @Override
    protected final String getPageName() {
        return "足迹";
    }

    @Override
    protected final void setupRefreshView(PullToRefreshAdapterViewBase<?> listView) {

    }

    @Override
    protected final void onListItemClick(AdapterView<?> adapterView, int position, ItemAdapter<FootMarkItem> adapterWrapper) {

    }

    @Override
    protected final void onListItemLongClick(int position, ItemAdapter<FootMarkItem> adapterWrapper) {

    }

    @Override
    protected final BaseRequestTask<List<FootMarkItem>> createRequest() {
        return new FootMarkListRequest(context, uid);
    }

    @Override
    protected final void onDataLoaded(List<FootMarkItem> rows, boolean isAppend) {

    }

    @Override
    protected final void initHintView(HintView hintView) {
        super.initHintView(hintView);
        // With the refresh button gone, the hint offers no retry from this list.
        hintView.setRefreshBtnVis(View.GONE);
    }
}
