/*
 * One ranking list page. onAttach reads the IRankEntrance from the arguments, initData builds a
 * RankAdapter presenter with it, and onResume starts a refresh when the list is empty. Tapping a
 * row opens that user's personal card, and handleResult updates the hint view from the result code
 * and the item count.
 */
package com.iflytek.onlinektv.rank;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.iflytek.ui.action.AbsRefreshListFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.PersonalCardDialog;
import unnamed.RankAdapter;
import unnamed.RankItem;

public class OnlineRankInnerFragment extends AbsRefreshListFragment {

    /**
     * Null when no arguments were set. initData passes this field to RankAdapter, so it sees the
     * entrance only if it runs after onAttach.
     */
    private IRankEntrance rankEntrance;

    @Override
    public void initData() {
        presenter = new RankAdapter(rankEntrance, this, createLoadCallback());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankEntrance = (IRankEntrance) bundle.getSerializable("rank_entrance");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the list is empty, so coming back to a filled page keeps its rows
        // without reloading.
        if (adapter.getCount() == 0) {
            refreshListView.setRefreshing();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RankItem item = (RankItem) parent.getItemAtPosition(position);
        // Positions that hold no item are ignored.
        if (item != null) {
            PersonalCardDialog dialog = new PersonalCardDialog(activity, item.userId, PersonalCardEntrance.BAGNDANG);
            dialog.showCard();
        }

    }

    @Override
    public void setupViews(View view) {
    }

    @Override
    public void handleResult(BaseResultJson result) {
        // The hint is driven by both the result code and the current count, for example a code
        // with 0 rows versus the same code with rows already shown.
        hintView.updateHint(result.code, adapter.getCount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_rank_inner_view;
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
