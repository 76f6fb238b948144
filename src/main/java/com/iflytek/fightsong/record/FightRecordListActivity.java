/*
 * Lists the user's fight-song records and shows win and loss totals above the list. onCreate puts
 * a FightRecordListFragment into the list frame. Each time that fragment builds a request, it
 * creates a PkRecordListProvider, stores it in the activity's recordModel and wraps it with
 * AppUtils2.createRequest. When data arrives, the fragment reads recordBean from that provider and
 * writes the full-win, win and loss counts into the three text views bound in initViews.
 */
package com.iflytek.fightsong.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.common.listdisplay.ListViewFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.BaseRequestTask;
import unnamed.ItemAdapter;
import unnamed.PkRecordAdapter;

import unnamed.PkRecordListProvider;

/**
 * 斗歌记录列表界面
 */
public class FightRecordListActivity extends AbsTitleActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, FightRecordListActivity.class));
	}

	@Override
	protected final String getPageName() {
		return "斗歌记录";
	}

	@Override
	protected final String getTitleText() {
		return "斗歌记录";
	}

	@Override
	protected final void initViews(View view) {
		fullWinCountView = (TextView) view.findViewById(R.id.fight_record_full_win_count);
		winCountView = (TextView) view.findViewById(R.id.fight_record_win_count);
		lostCountView = (TextView) view.findViewById(R.id.fight_record_lost_count);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.fight_record_layout;
	}

	/**
	 * Bound in initViews and written by the nested fragment, so they are package-visible rather
	 * than private.
	 */
	TextView fullWinCountView;
	TextView winCountView;
	TextView lostCountView;
	/**
	 * Set by the fragment's createRequest; null until the first request is built.
	 */
	PkRecordListProvider recordModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// replace, not add, so the frame only ever holds one list fragment.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fight_record_list_frame, new FightRecordListFragment(this)).commit();
	}

	//一个Fragment中的ListView
	public static class FightRecordListFragment extends ListViewFragment<PkRecordAdapter> {

		/**
		 * Host activity, set by the one-argument constructor and again in onAttach. It is
		 * therefore also set when the framework recreates the fragment through the no-argument
		 * constructor.
		 */
		private FightRecordListActivity activity;
		public FightRecordListFragment() {
		}

		public FightRecordListFragment(FightRecordListActivity host) {
			activity = host;
		}

		@Override
		public void onAttach(Activity host) {
			super.onAttach(host);
			activity = (FightRecordListActivity) host;
		}

		/**
		 * Pull-to-refresh setup, item clicks and long clicks all have empty bodies, so list rows
		 * do not react to taps.
		 */
		@Override
		protected final void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView) {}
		@Override
		protected final void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<PkRecordAdapter> item) {}
		@Override
		protected final void onListItemLongClick(int position, ItemAdapter<PkRecordAdapter> item) {}

		@Override
		protected final BaseRequestTask<List<PkRecordAdapter>> createRequest() {
			// A new provider is made for each request and kept on the activity, so onDataLoaded reads
			// the recordBean of the provider behind the latest request.
			activity.recordModel = new PkRecordListProvider(activity);
			return AppUtils2.createRequest(activity.recordModel);
		}

		@Override
		protected final void onDataLoaded(List<PkRecordAdapter> list, boolean isAppend) {
			// When recordBean is null, the three counters keep their current text. This method
			// never touches the list argument; showing the rows is left to the base class.
			if (activity.recordModel.recordBean != null) {
				activity.fullWinCountView.setText(String.valueOf(activity.recordModel.recordBean.getFullWinCount()));
				activity.winCountView.setText(String.valueOf(activity.recordModel.recordBean.getWinCount()));
				activity.lostCountView.setText(String.valueOf(activity.recordModel.recordBean.getLostCount()));
			}
		}
	}
}
