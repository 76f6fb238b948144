/*
 * Base search page whose list switches between a history adapter and a result adapter. Each text
 * change calls search without a progress dialog, and emptying the box shows history again; the IME
 * search action also records history and hides the keyboard. Subclasses implement both search
 * overloads, and the three-argument form is used for paging from the footer and from scrolling.
 * History is one newline-joined string stored under search_history in the remember_table
 * preferences, newest first and without duplicates.
 */
package com.iflytek.onlinektv.song;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.StrUtils;

/**
 * 线上搜歌页的基类：输入框（输入即搜，回车搜并记入历史）、清除键；没有输入时列表是搜索历史
 * （最后一行清空历史），有输入时是结果，滚到底取下一页。请求由子类的 search 发出
 */
public abstract class OnlineBaseSearchFragment extends OnlineBaseSongTitleFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	public EditText searchEdit;
	public View clearButton;
	public WindowHintView hintView;
	public ListView searchListView;
	/** 搜索历史，最后一项是"清空历史" */
	public List<String> historyList = new ArrayList<String>();
	/**
	 * Wraps historyList itself, so list changes show after notifyDataSetChanged.
	 */
	public ArrayAdapter<String> historyAdapter;
	public ArrayList<ListItem> resultList = new ArrayList<ListItem>();
	public ChatMsgAdapter resultAdapter = new ChatMsgAdapter(resultList);
	public SharedPreferences prefs;
	public LoadingDialog2 loadingDialog;
	/** 列表显示的是结果（不是历史） */
	public boolean showingResults;
	/**
	 * This class only reads loading, and it pages with searchText as stored; page starts at 1.
	 */
	public boolean loading;
	public int page = 1;
	public String searchText;
	public String selectedHistory;

	@Override
	public int getLayoutId() {
		return R.layout.online_search_layout;
	}

	@Override
	public void initView(View rootView, LayoutInflater inflater) {
		searchEdit = (EditText) rootView.findViewById(R.id.online_search_edit);
		clearButton = rootView.findViewById(R.id.online_search_clear);
		hintView = (WindowHintView) rootView.findViewById(R.id.online_search_hint);
		searchListView = (ListView) rootView.findViewById(R.id.online_search_list);
		// Built once here and reused by every loadDefaultSongs call.
		historyAdapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, historyList);
		searchListView.setOnItemClickListener(this);
		searchListView.setOnScrollListener(new ListScrollDispatcher(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Pages only while results are shown, no request is running and the footer is
				// visible.
				if (showingResults && !loading && footerView.getVisibility() == View.VISIBLE) {
					search(searchText, false, true);
				}
			}
		}));
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs a search on every keystroke; clearing the box through setText("") also
				// lands here and shows history.
				if (s.length() > 0) {
					search(s.toString(), false);
				} else {
					loadDefaultSongs();
				}
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = searchEdit.getText().toString();
				// Blank input is not searched and not saved.
				if (actionId == EditorInfo.IME_ACTION_SEARCH && StrUtils.isNotBlank(text)) {
					addSearchHistory(text);
					search(text, true);
					StrUtils.hideSoftInput(activity);
				}
				// Returning false leaves the IME's default handling in place.
				return false;
			}
		});
		clearButton.setOnClickListener(this);
		footerView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	@Override
	protected void initData() {
		// Mode 0 is private mode; initData must run before the history methods, which read prefs.
		prefs = activity.getSharedPreferences("remember_table", 0);
	}

	/**
	 * 没有输入时：列表显示搜索历史，有历史时最后一行是"清空历史"
	 */
	public void loadDefaultSongs() {
		showingResults = false;
		historyList.clear();
		// E.g. "b\na" gives b then a; an empty saved string splits to one empty item, which the
		// length check drops.
		String saved = prefs.getString("search_history", "");
		for (String text : saved.split("\n")) {
			if (text.length() > 0) {
				historyList.add(text);
			}
		}
		// The clear row is added only when there is history, so an empty history shows an empty
		// list.
		if (historyList.size() > 0) {
			historyList.add(getString(R.string.online_search_clear_history));
		}
		hintView.setVisibility(View.GONE);
		searchListView.setAdapter(historyAdapter);
		// History mode has no load-more footer.
		searchListView.removeFooterView(footerView);
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * 记入搜索历史，最近搜的在前
	 */
	public void addSearchHistory(String text) {
		// E.g. saved "a\nb" and text "b" give "b\na"; the list has no size cap.
		StringBuilder saved = new StringBuilder(text);
		for (String old : prefs.getString("search_history", "").split("\n")) {
			if (old.length() > 0 && !old.equals(text)) {
				saved.append('\n').append(old);
			}
		}
		// commit writes synchronously, so the new history is readable at once.
		prefs.edit().putString("search_history", saved.toString()).commit();
	}

	protected abstract void search(String text, boolean showProgress);

	protected abstract void search(String text, boolean showProgress, boolean fromReviewList);

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			searchEdit.setText("");
		} else if (v == footerView) { // 底部"加载更多"：下一页，出错后重取这一页
			search(searchText, false, true);
		} else if (v == hintView.okButton) { // 提示的重试键
			// The hint's retry button repeats the last search with a progress dialog.
			search(searchText, true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This base class only hides the keyboard on a row click.
		StrUtils.hideSoftInput(activity);
	}
}
