/*
 * Loads one category of red packets with a redPackList request and shows them through an
 * ItemAdapter, while a HintView reports the outcome. The loading flag lets only one request run at
 * a time. A new anonymous listener per request builds rows in shouldNotify and hands them over in
 * onResult. The hint view's refresh button calls loadData again.
 */
package com.iflytek.redpack.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.redpack.entity.RedPackInfo;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ItemAdapter;
import unnamed.ResultListener;

/**
 * 一类红包的列表（参数 redpackType：0 未使用，1 已使用，2 已过期）
 */
public class RedPackListFragment extends BaseFragment implements View.OnClickListener {

	private final ItemAdapter<RedPackItem> adapter = new ItemAdapter<RedPackItem>();
	private HintView hintView;
	private boolean loading = false;

	@Override
	public int getLayoutId() {
		return R.layout.redpack_list_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		ListView listView = (ListView) view.findViewById(R.id.redpack_list);
		listView.setAdapter(adapter);
		hintView = (HintView) view.findViewById(R.id.redpack_hint);
		hintView.setRefreshButtonClickListener(this);
		// Loads only when empty, so a recreated view keeps rows the adapter already holds.
		if (adapter.getCount() == 0) {
			loadData();
		}
	}

	public ItemAdapter<RedPackItem> getAdapter() {
		return adapter;
	}

	public int getType() {
		// Needs arguments set before loading; a missing redpackType key reads as 0.
		return getArguments().getInt("redpackType");
	}

	@Override
	public void onClick(View v) {
		loadData();
	}

	/**
	 * 重新读这一类红包
	 */
	public void loadData() {
		if (loading) {
			return;
		}
		loading = true;
		ApiRequest request = new ApiRequest("redPackList");
		request.putInt("type", getType());
		ApiClient.send(request, new ResultListener() {

			// Rows collect in this listener's own list, created fresh for each request.
			private final List<RedPackItem> items = new ArrayList<RedPackItem>();

			@Override
			public boolean isPageGone() {
				return destroyed || getActivity() == null;
			}

			@Override
			public boolean shouldNotify(BaseResultJson json, Object tag) {
				// Any code other than 100 builds no rows and returns false.
				if (json.code != 100) {
					return false;
				}
				List<RedPackInfo> list = json.getListBody(RedPackInfo.class);
				// A code-100 reply with no list still returns true with items empty.
				if (list != null) {
					for (RedPackInfo info : list) {
						items.add(new RedPackItem(activity, info));
					}
				}
				return true;
			}

			@Override
			public void onResult(BaseResultJson json, boolean parsed, Object tag) {
				// Cleared first, so a later refresh can run even when hintView is gone.
				loading = false;
				// Code 106 never adds rows in shouldNotify, so the adapter is handed an empty list
				// in that case.
				if (parsed || json.code == 106) {
					adapter.setItems(items);
				}
				if (hintView != null) {
					hintView.showState(json.code, adapter.getCount());
				}
			}
		});
	}

	@Override
	protected String getPageName() {
		return "红包列表";
	}
}
