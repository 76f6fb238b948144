/*
 * Lists one category of singers page by page from the onlinesingerlist request, with a search box
 * that narrows the list by keyword. requestSingers is the one place a load starts: it raises the
 * loading flag, shows the spinner and sends type, page and optional text, and a
 * SearchSingerResultCallback takes the reply. The static accessors that take the fragment expose
 * its private list, page, keyword, flag and views. The footer, hint view, scroll listener and
 * search box all lead back into requestSingers or the query listener.
 */
package com.iflytek.onlinektv.song;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.SearchCallback;
import unnamed.SearchSingerItemClickListener;
import unnamed.SearchSingerQueryListener;
import unnamed.SearchSingerRefreshListener;
import unnamed.SearchSingerResultCallback;

/**
 * 线上一类歌手的列表（线上歌手点歌页的三个页签打开，search_singer_type 是 1、2、3），按页拉取
 * onlinesingerlist；输入框回车按名字找这一类的歌手；点歌手进入他的线上歌曲列表
 */
public class OnlineSearchSingerFragment extends OnlineBaseSongTitleFragment implements View.OnClickListener {

	public View loadingView;
	private EditText searchEdit;
	private View clearButton;
	private ListView listView;
	private WindowHintView hintView;
	private ArrayList<ListItem> singers = new ArrayList<ListItem>();
	private ChatMsgAdapter adapter = new ChatMsgAdapter(singers);
	/**
	 * Category sent as the type parameter; read once in initView.
	 */
	private int type;
	/**
	 * Current search text, null until a search sets it.
	 */
	private String keyword;
	/**
	 * One-based page sent with each request. Paging recomputes it from the list size, and a new
	 * query needs callers to reset it first.
	 */
	private int page = 1;
	/** 请求发出后为真，结果回来后清掉；为真时不再发请求 */
	private boolean loading = false;
	private SearchCallback queryListener = new SearchSingerQueryListener(this);

	@Override
	public final int getLayoutId() {
		return R.layout.online_search_layout;
	}

	@Override
	public final void initView(View view, LayoutInflater inflater) {
		// requestSingers makes this alias of the base loading layout visible at the start of every
		// load.
		loadingView = loadingLayout;
		type = getType();
		searchEdit = (EditText) view.findViewById(R.id.online_search_edit);
		clearButton = view.findViewById(R.id.online_search_clear);
		listView = (ListView) view.findViewById(R.id.online_search_list);
		hintView = (WindowHintView) view.findViewById(R.id.online_search_hint);
		listView.setOnScrollListener(new ListScrollDispatcher(new SearchSingerRefreshListener(this)));
		initListView(listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected final String getTitleText() {
		String[] types = getResources().getStringArray(R.array.online_singer_types);
		// Clamps the category into 1..length before using it as a zero-based index. With three
		// titles, type 5 picks the third and type 0 the first.
		return types[Math.max(1, Math.min(types.length, getType())) - 1];
	}

	private int getType() {
		// Missing arguments or a missing key fall back to category 1.
		return getArguments() == null ? 1 : getArguments().getInt("search_singer_type", 1);
	}

	@Override
	protected final void initData() {
		// Only loads when the list is empty, so coming back to a page that already has singers
		// keeps them.
		if (singers.size() == 0) {
			requestSingers(this, true, keyword);
		}
	}

	@Override
	protected final void initListeners() {
		listView.setOnItemClickListener(new SearchSingerItemClickListener(this));
		moreBgView.setOnClickListener(this);
		hintView.setClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Every editor action submits the trimmed text, not just the search key, and
				// returning true consumes the event.
				queryListener.onClick(searchEdit.getText().toString().trim());
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			searchEdit.setText("");
			// Clearing goes through the same query path as a search with empty text.
			queryListener.onClick("");
		} else {
			// Any other registered view, the more footer or the hint view, loads again. It asks
			// for a fresh first page when nothing is loaded yet, otherwise for the next page.
			requestSingers(this, singers.size() == 0, keyword);
		}
	}

	/**
	 * 拉取一页歌手：新的查询从第一页起（页号由调用者先置 1），翻页时只在已有的歌手满整页时取下一页，
	 * 失败的页下次再拉
	 */
	public static void requestSingers(OnlineSearchSingerFragment f, boolean newRequest, String keyword) {
		// Skips while a request is in flight. Paging also stops after a partial page: if PAGE_SIZE
		// were 20, 45 singers leaves remainder 5 and no request goes out.
		if (f.loading || (!newRequest && f.singers.size() % MoreBgView.PAGE_SIZE != 0)) {
			return;
		}
		if (!newRequest) {
			// The next page follows from the count: 40 singers at a page size of 20 gives page 3.
			f.page = f.singers.size() / MoreBgView.PAGE_SIZE + 1;
		}
		f.loading = true;
		f.loadingView.setVisibility(View.VISIBLE);
		f.hintView.setVisibility(View.GONE);
		MoreBgView.showLoading(f.moreBgView, f.listView, f.adapter, f.page, f.singers.size());
		ApiRequest request = new ApiRequest("onlinesingerlist");
		request.putInt("type", f.type);
		// text is sent only for a non-empty keyword, so an empty search asks for the whole
		// category.
		if (AppUtils2.isNotEmpty(keyword)) {
			request.putString("text", keyword);
		}
		request.putInt("page", f.page);
		ApiClient.send(request, new SearchSingerResultCallback(f, keyword));
	}

	public static ChatMsgAdapter getAdapter(OnlineSearchSingerFragment f) {
		return f.adapter;
	}

	public static Context getItemOwner(OnlineSearchSingerFragment f) {
		return f.activity;
	}

	public static String getKeyword(OnlineSearchSingerFragment f) {
		return f.keyword;
	}

	public static void setKeyword(OnlineSearchSingerFragment f, String keyword) {
		f.keyword = keyword;
	}

	public static ListView getListView(OnlineSearchSingerFragment f) {
		return f.listView;
	}

	public static int getPage(OnlineSearchSingerFragment f) {
		return f.page;
	}

	public static void setPage(OnlineSearchSingerFragment f, int page) {
		f.page = page;
	}

	public static WindowHintView getResultRecorder(OnlineSearchSingerFragment f) {
		return f.hintView;
	}

	public static ArrayList<ListItem> getSingerList(OnlineSearchSingerFragment f) {
		return f.singers;
	}

	public static void setLoading(OnlineSearchSingerFragment f, boolean loading) {
		f.loading = loading;
	}

	public static boolean isDestroyed(OnlineSearchSingerFragment f) {
		return !f.alive;
	}

	public static boolean isFinishing(OnlineSearchSingerFragment f) {
		return f.destroyed;
	}

	public static void scrollToTop(OnlineSearchSingerFragment f) {
		f.listView.setSelection(0);
	}

	@Override
	protected final String getPageName() {
		return "线上分类歌手列表页面";
	}
}
