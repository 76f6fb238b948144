/*
 * Lists the user's MVs one page at a time and opens CustomMVSelectedActivity to make a new one,
 * from either the create button or the title's right button. loadMyMvList sends a "myMvList"
 * request for the current page, and MyMvListCallback handles the reply. The callback reaches back
 * through the static accessors to append to myMvList, advance page with nextPage, and toggle the
 * empty, hint and footer views. onResume loads only while the list is empty, and refresh restarts
 * from page 1.
 */
package com.iflytek.ui.custommv;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.torbevo.kalaok.activitys.TitleBaseActivity;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.HintClickListener;
import unnamed.ItemAdapter;
import unnamed.MyMvItemAdapter;
import unnamed.MyMvListCallback;

public class CustomMVMainActivity extends TitleBaseActivity implements
		View.OnClickListener {

	private View emptyView;
	private Button createButton;
	private ListView listView;
	private WindowHintView hintView;
	private ItemAdapter<MyMvItemAdapter> adapter;
	/**
	 * Page to request next; it starts at 1, is reset by refresh and is advanced through nextPage.
	 */
	private int page = 1;

	/**
	 * 我的MV列表
	 */
	private List<MyMvItemAdapter> myMvList;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_custom_main);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CustomMVMainActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		initTitle();
		listView = (ListView) findViewById(R.id.mvlist);
		emptyView = findViewById(R.id.empty);
		createButton = (Button) findViewById(R.id.create);
		hintView = (WindowHintView) findViewById(R.id.hint);

		hintView.setClickListener(new HintClickListener(this));
		addListFooter(listView);

		myMvList = new ArrayList<MyMvItemAdapter>();
		adapter = new ItemAdapter<MyMvItemAdapter>(myMvList);
		listView.setAdapter(adapter);

		rightButton.setBackgroundResource(R.drawable.custom_create_selector);
		rightButton.setText("制作MV");

		setTitle("我的MV");
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipping the load when items already exist keeps a return to this screen from requesting
		// page 1 again and duplicating rows already shown.
		if (myMvList == null || myMvList.size() <= 0) {
			loadMyMvList();
		}
	}

	@Override
	protected String getTagForSunFlower() {
		return "定制MV主界面";
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
	}

	public final void refresh() {
		// Clearing before resetting the page makes the next reply fill an empty list, so page 1 is
		// not shown twice.
		myMvList.clear();
		page = 1;
		loadMyMvList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.create:
		case R.id.rightButton:
			CustomMVSelectedActivity.start(this);
			break;
		}
	}

	/**
	 * 加载我的MV列表
	 */
	private void loadMyMvList() {
		// The footer background is shown before the request is sent, so the loading state is
		// visible while the reply is pending.
		moreViewBg.setVisibility(View.VISIBLE);
		ApiRequest req = new ApiRequest("myMvList");
		req.putInt("page", page);
		ApiClient.request(req, new MyMvListCallback(this));
	}

	public static void requestList(CustomMVMainActivity activity) {
		activity.loadMyMvList();
	}

	public static View getMoreViewBg(CustomMVMainActivity activity) {
		return activity.moreViewBg;
	}

	public static View getMoreView(CustomMVMainActivity activity) {
		return activity.moreView;
	}

	public static ListView getListView(CustomMVMainActivity activity) {
		return activity.listView;
	}

	public static ItemAdapter getAdapter(CustomMVMainActivity activity) {
		return activity.adapter;
	}

	public static int getPage(CustomMVMainActivity activity) {
		return activity.page;
	}

	public static List getMyMvList(CustomMVMainActivity activity) {
		return activity.myMvList;
	}

	public static WindowHintView getHintView(CustomMVMainActivity activity) {
		return activity.hintView;
	}

	public static View getEmptyView(CustomMVMainActivity activity) {
		return activity.emptyView;
	}

	/**
	 * Post-increment returns the page just used and then advances it: with page at 1 the call
	 * returns 1 and leaves page at 2.
	 */
	public static int nextPage(CustomMVMainActivity activity) {
		return activity.page++;
	}

	public static boolean isActivityFinish(CustomMVMainActivity activity) {
		return activity.isFinish;
	}
}
