/*
 * Backs the song-search pages, where one list shows either the search history or the search
 * results. `initView` wires the input, clear button, list, scroll-to-load-more and keyboard
 * listeners, and `initData` opens the history table. `search` switches the list to results and
 * hands off to the subclass's `doSearch`, which `loadMore` also calls for later pages.
 * `showHistory` switches the list to history and reloads it in the background. History lives in
 * the `remember_table` preferences file as keyword-to-timestamp pairs: `saveHistory` writes them
 * and `loadHistory` reads them newest first.
 */
package com.iflytek.ui.picksong;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.ListScrollDispatcher;
import unnamed.LoadingDialog2;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryLoader;
import unnamed.SearchLoadMoreListener;
import unnamed.SearchTextWatcher2;
import unnamed.StrUtils;

/**
 * 搜歌页的基类：输入框（输入即搜，回车搜并记入历史）、清除键；没有输入时列表是搜索历史
 * （最后一行清空历史），有输入时是结果，滚到底取下一页。真正的请求由子类的 doSearch 发出
 */
public abstract class BaseSearchFragment extends BaseSongTitleFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	public BaseFragmentActivity activity;
	public EditText searchInput;
	public View clearButton;
	public TextView hintText;
	public View loadingView;
	/** 结果和历史共用一个列表，两个名字是同一个 */
	public ListView resultList;
	public ListView searchListView;
	/** 搜索历史（最后一项是"清空历史"），两个名字是同一个 */
	public List<String> history;
	public List<String> histories;
	public BaseAdapter historyAdapter;
	/**
	 * `searchAdapter` is built over this same list object, so whatever is put into `results` is
	 * what the adapter shows after it is notified.
	 */
	public List results = new ArrayList();
	public ChatMsgAdapter searchAdapter = new ChatMsgAdapter(results);
	/** 历史记在这张表里：搜过的词 -> 时间 */
	public SharedPreferences rememberTable;
	public LoadingDialog2 loadingDialog;
	/** 正在显示结果（不是历史） */
	public boolean isShowNetSong;
	public boolean hasMore = true;
	public boolean searching;
	public String keyword;
	public String searchKeyword;
	public String searchText;
	public int searchPage = 1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reads `hostActivity` from the base only after `super.onAttach` has run, and every later
		// use of `activity` (preferences, keyboard, static accessors) goes through this copy.
		this.activity = hostActivity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.search_song_common_layout;
	}

	@Override
	public void initView(View v, LayoutInflater inflater) {
		searchInput = (EditText) v.findViewById(R.id.searchEdit);
		clearButton = v.findViewById(R.id.clear_icon);
		hintText = (TextView) v.findViewById(R.id.hintText);
		loadingView = v.findViewById(R.id.loadingProgress);
		resultList = (ListView) v.findViewById(R.id.searchListView);
		searchListView = resultList;
		// The history-title header goes on the same `ListView` as the results, so it sits at
		// position 0 in both modes and item positions are one higher than the adapter's indexes.
		TextView header = new TextView(inflater.getContext());
		header.setText(R.string.search_history_title);
		header.setPadding(20, 10, 20, 10);
		// Passing false for selectable keeps taps on the title from being handled as item clicks.
		resultList.addHeaderView(header, null, false);
		// The history adapter is created here, but the list starts on `searchAdapter`;
		// `setHistoryMode` swaps between the two.
		historyAdapter = new SearchHistoryAdapter(this);
		resultList.setAdapter(searchAdapter);
		resultList.setOnItemClickListener(this);
		// Scroll events go through a dispatcher to the load-more listener, which is expected to
		// call `loadMore` when the end is reached.
		resultList.setOnScrollListener(new ListScrollDispatcher(new SearchLoadMoreListener(this)));
		searchInput.addTextChangedListener(new SearchTextWatcher2(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
		clearButton.setOnClickListener(this);
	}

	/**
	 * 搜歌页右边的图片键由子类给图和点击
	 */
	@Override
	protected void initTitleRightButton() {
	}

	@Override
	protected void initData() {
		// Same file name as the fallback in `loadHistory`, so both read and write one table.
		rememberTable = activity.getSharedPreferences("remember_table", Context.MODE_PRIVATE);
	}

	/**
	 * 搜这个词（从第一页）
	 */
	public void search(String text, boolean showDialog) {
		// The keyword is kept before the mode switch so later pages can be fetched for the same
		// word.
		searchKeyword = text;
		// False shows results, so the list is on `searchAdapter` before the subclass request
		// starts.
		setHistoryMode(false);
		doSearch(text, showDialog, false);
	}

	/**
	 * 取这个词的下一页
	 */
	public void loadMore(String text, boolean showDialog, boolean loadMore) {
		doSearch(text, showDialog, loadMore);
	}

	protected abstract void doSearch(String text, boolean showDialog, boolean loadMore);

	/**
	 * 记入搜索历史
	 */
	public void saveHistory(String key) {
		// `commit` writes synchronously, so a history load started right after sees the new entry.
		// Searching the same word again only overwrites its time, so a keyword never appears
		// twice.
		rememberTable.edit().putLong(key, System.currentTimeMillis()).commit();
		// Only the in-memory list is emptied here; it stays empty until something refills it.
		if (history != null) {
			history.clear();
		}
	}

	/**
	 * 读出搜索历史，最近搜的在前
	 */
	public static List<String> loadHistory(BaseSearchFragment fragment) {
		// Falls back to opening the file directly when `rememberTable` is still null, i.e. before
		// `initData` has run.
		SharedPreferences table = fragment.rememberTable != null ? fragment.rememberTable
				: fragment.activity.getSharedPreferences("remember_table", Context.MODE_PRIVATE);
		final Map<String, ?> all = table.getAll();
		List<String> keys = new ArrayList<String>(all.keySet());
		Collections.sort(keys, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Sorts by stored time, descending, because b is compared to a. With {"x":100,
				// "y":300}, y comes out first. Each value is turned into text and parsed as a
				// long, so a non-numeric value would throw `NumberFormatException`.
				return Long.valueOf(String.valueOf(all.get(b))).compareTo(Long.valueOf(String.valueOf(all.get(a))));
			}
		});
		return keys;
	}

	/**
	 * 后台读历史，读到时列表换成历史
	 */
	public void refreshHistoryList() {
		// The load runs on `BackgroundTask` with `SearchHistoryLoader` holding this fragment, so
		// the list is refreshed from that loader rather than from here.
		new BackgroundTask<Object>().executeWithResult(new SearchHistoryLoader(this));
	}

	public void showHistory() {
		setHistoryMode(true);
		refreshHistoryList();
	}

	/**
	 * 列表显示历史（真）或结果（假）
	 */
	public void setHistoryMode(boolean historyMode) {
		isShowNetSong = !historyMode;
		histories = history;
		// Swapping the adapter replaces all rows at once. `histories` is pointed at the same list
		// as `history` first.
		resultList.setAdapter(historyMode ? historyAdapter : searchAdapter);
		// Both modes make the list visible; only `setHistoryVisible(false)` hides it.
		setHistoryVisible(true);
	}

	public void setHistoryVisible(boolean visible) {
		resultList.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void hideInput() {
		StrUtils.hideSoftInput(activity);
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			// Setting empty text fires the `TextWatcher` added in `initView`, which decides what
			// an empty input shows.
			searchInput.setText("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the keyboard is handled here; subclasses that override this decide what a tap on a
		// row does.
		hideInput();
	}

	/**
	 * Static accessors give helper classes that hold this fragment the attached activity. Both
	 * return the same field and are null before `onAttach`.
	 */
	public static Activity getHostActivity(BaseSearchFragment fragment) {
		return fragment.activity;
	}

	public static Context getContextActivity(BaseSearchFragment fragment) {
		return fragment.activity;
	}
}
