/*
 * Shows one contest's ranking in a pull-to-refresh list. The activity itself is the RequestView of
 * a ContestRankRequest made from the "contestNo" extra, and the title bar shows the "title" extra.
 * Pulling down refreshes and pulling up loads more. showResult stops the spinner, sets the pull
 * mode from the result code and passes the code and item count to the hint view.
 */
package com.iflytek.ui.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.ContestRankRequest;
import unnamed.RequestView;

/**
 * 一场全民联赛的排行
 */
public class KtvContestRankActivity extends BaseFragmentActivity implements RequestView {

	private ContestRankRequest request;
	private PullToRefreshListView refreshView;
	private HintView hintView;

	/**
	 * These two extras are read back in onCreate; without them the request and the title get null.
	 */
	public static void start(Context context, String contestNo, String title) {
		Intent intent = new Intent(context, KtvContestRankActivity.class);
		intent.putExtra("contestNo", contestNo);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ktv_contest_rank_activity);
		findViewById(R.id.title_button_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.title_button_right).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
		refreshView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		hintView = (HintView) findViewById(R.id.hint_frameLayout);
		// The activity is passed twice; because it implements RequestView, results come back to
		// showResult below.
		request = new ContestRankRequest(getIntent().getStringExtra("contestNo"), this, this);
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
				request.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				request.loadMore();
			}
		});
		// The list shows the request's own item adapter, so rows appear as the request fills it.
		refreshView.getRefreshableView().setAdapter(request.getItems());
		// Starts the first load by putting the list into the refreshing state, as a pull-down
		// would.
		refreshView.setRefreshing();
	}

	@Override
	public void showResult(BaseResultJson json) {
		refreshView.onRefreshComplete();
		// Code 106 allows only pull-down and turns off pull-up loading; any other code allows
		// both.
		refreshView.setMode(json.code == 106 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
		hintView.showState(json.code, request.getItems().getCount());
	}

	@Override
	public boolean isViewReady() {
		// Reports ready every time, whatever the state of the views.
		return true;
	}

	@Override
	protected String getPageName() {
		return "联赛排行";
	}
}
