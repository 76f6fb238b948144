/*
 * Shows one category of singers page by page. The category type and optional language come from
 * the fragment arguments. `loadSingers` sends a `singerList` request for the current page. The
 * callback appends the parsed singers to the shared list, then updates the footer and hint and
 * advances `page` only when something new arrived. The `loading` flag keeps at most one request in
 * flight, whether it was triggered by scrolling, the "more" footer or the hint's OK button.
 * Tapping a singer pushes that singer's song list onto the parent container.
 */
package com.iflytek.ui.picksong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.reqsong.category.ReqSingerCategory;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.ResultListener;
import unnamed.SingerItem;
import unnamed.UserSession;

/**
 * 一类歌手（女歌手、男歌手、组合）的列表，按语种分页拉取 singerList；点歌手进入他的歌曲列表。
 * 参数 search_singer_type 是歌手类别，search_singer_LANG 是语种，由歌手点唱页的分类图片给出
 */
public class SearchSingerFragment extends BaseSongTitleFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private ArrayList<ListItem> singers = new ArrayList<ListItem>();
	/**
	 * The adapter reads the same `singers` list the callback appends to, so new rows show after
	 * `notifyDataSetChanged`.
	 */
	private ChatMsgAdapter adapter = new ChatMsgAdapter(singers);
	private WindowHintView hintView;
	private String type;
	private String lang;
	private int page = 1;
	/** 请求发出后为真，结果回来后清掉；为真时不再发请求 */
	private boolean loading = false;

	private LoadMoreListener loadMoreListener = new LoadMoreListener() {
		@Override
		public void onLoadMore() {
			loadSingers();
		}
	};

	private ResultListener singerListCallback = new ResultListener() {
		@Override
		public boolean isPageGone() {
			// Reports the page as gone once the view is destroyed, so the client can skip results
			// for it.
			return !alive;
		}

		@Override
		public boolean shouldNotify(BaseResultJson json, Object tag) {
			// A null response or any code other than 100 adds nothing and returns false.
			if (json == null || json.code != 100) {
				return false;
			}
			List<SingerInfo> list = json.getListBody(SingerInfo.class);
			if (list == null || list.size() == 0) {
				return false;
			}
			// Rows are appended to the existing list, never replacing it, so page 2 follows page
			// 1.
			for (SingerInfo info : list) {
				SingerItem item = new SingerItem(activity);
				item.info = info;
				singers.add(item);
			}
			return true;
		}

		@Override
		public void onResult(BaseResultJson json, boolean changed, Object tag) {
			// Cleared first so the next scroll or tap can start another request.
			loading = false;
			loadingLayout.setVisibility(View.GONE);
			// Footer and hint state are computed from the page number, the response code and the
			// total row count.
			MoreBgView.setState(moreView, listView, adapter, page, json.code, singers.size());
			hintView.showHint(SearchSingerFragment.class, page, 0, json.code, singers.size());
			// 有新数据才翻到下一页，失败的页下次再拉
			if (changed) {
				page++;
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_pick_song_others;
	}

	@Override
	public final void initViews(View contentView, LayoutInflater inflater) {
		super.initViews(contentView, inflater);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("search_singer_type");
			lang = bundle.getString("search_singer_LANG");
		}
		listView = (ListView) contentView.findViewById(R.id.lvPickSongOthersContext);
		hintView = (WindowHintView) contentView.findViewById(R.id.hintView);
		listView.setOnScrollListener(new ListScrollDispatcher(loadMoreListener));
		initListView(listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected final String getTitleText() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			return "";
		}
		String language = bundle.getString("search_singer_LANG");
		return (language == null ? "" : language) + bundle.getString("search_singer_type");
	}

	@Override
	protected final void initData() {
		// Fetches only when the list is empty. When the view is rebuilt on the same fragment, the
		// rows already loaded are kept and nothing is fetched again.
		if (singers.size() == 0) {
			loadSingers();
		}
	}

	@Override
	protected final void initListeners() {
		listView.setOnItemClickListener(this);
		moreView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	/**
	 * 拉取当前页的歌手；已有请求在路上时只显示加载中
	 */
	private void loadSingers() {
		// The overlay is shown even when a request is already running, then the method returns
		// without sending a second one.
		loadingLayout.setVisibility(View.VISIBLE);
		if (loading) {
			return;
		}
		loading = true;
		MoreBgView.showLoading(moreView, listView, adapter, page, singers.size());
		hintView.setVisibility(View.GONE);
		ApiRequest request = new ApiRequest("singerList");
		// Room codes are sent only when the user is in a room; `type` is always sent and `lang`
		// only when present.
		if (UserSession.isInRoom()) {
			request.putString("ktvCode", UserSession.room.ktvCode);
			request.putString("roomCode", UserSession.room.roomCode);
		}
		request.putString("type", type);
		if (lang != null) {
			request.putString("lang", lang);
		}
		request.putInt("page", page);
		ApiClient.send(request, singerListCallback);
	}

	@Override
	public void onClick(View view) {
		if (view == hintView.okButton || view == moreView) {
			loadSingers();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 底部的"更多"也在列表里，它不是歌手
		if (position >= singers.size() || !(getParentFragment() instanceof ContainerFragment)) {
			return;
		}
		// No header is added to this list, so the position indexes `singers` directly. With 20
		// singers, the footer sits at position 20 and is turned away by the check above.
		SingerInfo info = ((SingerItem) singers.get(position)).info;
		Bundle bundle = new Bundle();
		bundle.putString("singer", info.singerName);
		bundle.putString("singerNo", info.singerNo);
		bundle.putString("photoUrl", info.pic);
		// The song list gets the singer's name, number and photo, plus a fresh singer category
		// object, through its arguments.
		bundle.putSerializable("songCategory", new ReqSingerCategory());
		SongListBySingerFragment songList = new SongListBySingerFragment();
		songList.setArguments(bundle);
		((ContainerFragment) getParentFragment()).addFragment(songList);
	}

	@Override
	protected final String getPageName() {
		return "分类歌手列表页面";
	}
}
