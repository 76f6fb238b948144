/*
 * Lists blocked users page by page and lets one be removed. `initParams` builds the adapter,
 * attaches the "more" footer and loads page 1, and the footer's click loads the next page.
 * `isLoad` allows only one page request at a time. Each result appends rows and advances `page`.
 * Code 106 hides the footer, and the empty tip shows whenever the list has no rows. `remove` calls
 * `delBlackList`, then drops the matching row on success.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.BlackListInfo;
import com.torbevo.kalaok.items.BlackListItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：拉黑的人（在K友资料页加入），可以移出
 */
@UmengName("黑名单页面")
public class BlackListActivity extends TitleBaseActivity {

	private ListView listView;
	private TextView tipView;
	private ArrayList<CacheItem> items;
	private BaseListViewAdapter adapter;
	private BitmapSoftManager manager;
	private LoadingView loadingView;
	private int page = 1;
	private boolean isLoad = false;

	/**
	 * Static launcher for this screen.
	 */
	public static void a(Context context) {
		context.startActivity(new Intent(context, BlackListActivity.class));
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.blacklist);
	}

	@Override
	protected void initViews() {
		initTitle();
		rightButton.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.blacklist);
		tipView = (TextView) findViewById(R.id.blacklist_tip);
	}

	@Override
	protected void initListeners() {
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	@Override
	protected void initParams() {
		setTitle(getString(R.string.black_title));
		manager = new BitmapSoftManager();
		loadingView = new LoadingView(this);
		items = new ArrayList<CacheItem>();
		adapter = new BaseListViewAdapter(items);
		// The footer is added before `setAdapter`, which the base requires.
		addListFooter(listView);
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// A second tap while a page is loading does nothing.
		if (isLoad) {
			return;
		}
		isLoad = true;
		moreBar.setVisibility(View.VISIBLE);
		ServiceValuePair pair = new ServiceValuePair("blackList");
		pair.put("page", page);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			// Each request gets its own listener instance, so this parsed list belongs to one
			// page.
			private List<BlackListInfo> list;

			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				if (res.code == 100) {
					try {
						// A parse error is swallowed and leaves `list` null, which makes the
						// result false.
						list = res.getListBody(BlackListInfo.class);
					} catch (Exception e) {
					}
				}
				return res.code == 100 && list != null;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				// Cleared before the `isFinish` check, so the flag is reset even when the screen
				// is closing.
				isLoad = false;
				if (isFinish) {
					return;
				}
				moreBar.setVisibility(View.GONE);
				if (result) {
					for (BlackListInfo info : list) {
						BlackListItem item = new BlackListItem(context, manager);
						item.data = info;
						items.add(item);
					}
					// The page advances only after a successful page, so a failed one is retried
					// with the same number.
					page++;
					adapter.notifyDataSetChanged();
				} else if (res.code == 106) {
					// 没有更多了，去掉“更多”底栏
					moreView.setVisibility(View.GONE);
				}
				// Checked after every result, so the tip shows only while no rows exist.
				tipView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** 把一个人移出黑名单 */
	public void remove(final BlackListInfo info) {
		loadingView.setMessage(getString(R.string.profile_requesting));
		loadingView.show();
		ServiceValuePair pair = new ServiceValuePair("delBlackList");
		// The user id from the row's data is sent as `bid`.
		pair.put("bid", info.uid);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				return res.code == 100;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (result) {
					for (int i = 0; i < items.size(); i++) {
						// Compared by reference: `info` is the object already held by the row, so
						// the first row holding it is the one removed.
						if (((BlackListItem) items.get(i)).data == info) {
							items.remove(i);
							break;
						}
					}
					adapter.notifyDataSetChanged();
					tipView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
				} else {
					// On failure the rows are left unchanged and only a toast is shown.
					AppEngine.toastShow(context, R.string.black_remove_fail);
				}
			}
		});
	}
}
