/*
 * Search screen for online songs. Before any results arrive the list shows search history, and
 * after a search it shows matches from the "onlineSongListByText" API, page by page. Most state
 * (history and result lists, showingResults, page, loading, searchText, prefs) lives in the base
 * search fragment, and this class drives it. showingProgress records whether the current request
 * uses the modal dialog or the inline progress view, so the callbacks hide the right one. Tapping
 * a result saves its name to history, then downloads the song and adds it to the shared song list.
 */
package com.iflytek.onlinektv.song;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.HideKeyboardListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.ResultTask;
import unnamed.TextResultListener;
import unnamed.ToastUtil;
import unnamed.SingHistoryItem;

/**
 * 线上点歌的歌曲搜索界面
 * 
 */
public class OnlineSongSearchFragment extends OnlineBaseSearchFragment {

	/**
	 * Copied from the showProgress argument of the latest search call, then read by both
	 * callbacks.
	 */
	private boolean showingProgress = false;

	@Override
	public void initView(View rootView, LayoutInflater inflater) {
		super.initView(rootView, inflater);
		// 设置搜索框获取焦点并弹出软键盘
		searchEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
				.getSystemService(activity.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		View viewLine = rootView
				.findViewById(R.id.online_ktv_search_layout_line);
		viewLine.setVisibility(View.GONE);
		
		// Touching the background hides the keyboard, and this listener also empties the shown
		// history and removes the "search_history" key from prefs.
		AppUtils.setupHideKeyboardOnTouch(rootView, rootView.findViewById(R.id.searchBgView), new HideKeyboardListener() {
			@Override
			public void onHideKeyboard() {
				historyList.clear();
				historyAdapter.notifyDataSetChanged();
				prefs.edit().remove("search_history").commit();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		clearButton.setVisibility(View.GONE);
		// Uses the same "remember_table" preferences file that the clear-history item wipes in
		// onItemClick.
		prefs = activity.getSharedPreferences(
				"remember_table", Activity.MODE_PRIVATE);
		hintView.setText(R.string.hint);

		loadDefaultSongs();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// Without results, positions index historyList, and the entry at the last index acts as
		// the clear-history item; with 5 entries, position 4 clears.
		if (!showingResults) {
			if (historyList.size() == position + 1) { // 清除历史记录，点击了清除记录的列表项
				SharedPreferences pref = activity.getSharedPreferences(
						"remember_table",
						Activity.MODE_PRIVATE);
				// Clears the whole "remember_table" file, not only the history key.
				pref.edit().clear().commit();
				historyList.clear();
				historyAdapter.notifyDataSetChanged();
			} else {
				selectedHistory = historyList.get(position);
				// Runs a fresh search with the dialog; fromReviewList false resets page to 1.
				search(selectedHistory, true, false);
			}
		} else {
			SingHistoryItem item = (SingHistoryItem) resultList.get(position);
			// The song name is saved to history before the download, so it stays even when adding
			// the song fails.
			addSearchHistory(item.songInfo.songName);

			final String sid = item.songInfo.sid;

			if (loadingDialog == null)
				loadingDialog = new LoadingDialog2(activity);
			loadingDialog.setMessage(getString(R.string.loading));
			loadingDialog.show();
			
			new BackgroundTask<Song>().executeWithResult(new ResultTask<Song>() {
				@Override
				public Song compute() {
					return KtvApplication.getSongList().loadOnlineSong(sid, KtvApplication.USB_PATH);
				}

				@Override
				public void onResult(Song result) {
					loadingDialog.dismiss();
					if (result == null) {
						ToastUtil.show(activity,
								getString(R.string.onlinesong_addfail));
						return;
					}

					KtvApplication.getSongList().addSong(result, null);
					// 显示歌曲添加回调界面
					SongAddMsg msg = new SongAddMsg();
					msg.setSong(result);
					// Count minus one is the last index of the song list after the add.
					msg.setPosition(KtvApplication.getSongList().getCount() - 1);
					msg.setLevel(SongAddMsg.LEVEL_FIRST);
					msg.setFlag(SongAddMsg.FLAG_COMMON);

					SongAddListener listener = KtvApplication.getSongList()
							.getSongAddListener();
					if (listener != null) {
						listener.onSongAdded(msg);
					}
					OnlineSongSearchFragment.this.activity
							.showSongOrderedAnim(true);
				}
			});
		}
	}

	@Override
	protected void search(String text, boolean showProgress) {
		// Always a fresh search, since fromReviewList false resets the page to 1.
		search(text, showProgress, false);
	}

	@Override
	protected void search(String text, boolean showProgress, boolean fromReviewList) {
		showingProgress = showProgress;
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setMessage(activity.getString(R.string.loading_songs));
		hintView.setVisibility(View.GONE);

		if (showProgress)
			loadingDialog.show();

		// While a request is in flight, the new text is not sent.
		if (!loading) {
			// fromReviewList true means loading the next page of the current search, so page is
			// kept and the inline progress view is shown instead.
			if (!fromReviewList)
				page = 1;
			else
				progressView.setVisibility(View.VISIBLE);
			// Stored so that later page loads repeat the same query.
			this.searchText = text;
			loading = true;
			ApiRequest request = new ApiRequest("onlineSongListByText");
			request.putInt("page", page);
			request.putString("text", text);
			ApiClient.send(request, searchCallback);
		}
	}

	private ResultListener searchCallback = new TextResultListener() {
		public void onSuccess(String result) {
			try {
				if (MoreBgView.processResult(result, resultList, page,
						searchListView, resultAdapter, footerView)) {
					showingResults = true;
					searchListView
							.setSelection((page - 1) * MoreBgView.PAGE_SIZE - 1);// 定位到最后一首新添歌曲
					page++;
				}
			} catch (NoNetException e) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.no_wifi));
				hintView.setImageRes(R.drawable.pic_no_wifi);
				MoreBgView.setBottomText(
						MoreBgView.FOOTER_STATUS_LOAD_MORE,
						footerView);
			} catch (Exception e) { // API失败
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.not_find_song));
				hintView.setImageRes(R.drawable.pic_no_user);
				MoreBgView.setBottomText(
						MoreBgView.FOOTER_STATUS_LOAD_MORE,
						footerView);
			}
			// Hides whichever indicator search showed for this request.
			if (showingProgress) {
				loadingDialog.dismiss();
			} else {
				progressView.setVisibility(View.GONE);
			}
			loading = false;
		}

		public void onFailed(Throwable err) {
			if (showingProgress) {
				loadingDialog.dismiss();
			} else {
				progressView.setVisibility(View.GONE);
			}
			loading = false;
			// A missing network gets the no-wifi hint, and any other failure gets the retry hint.
			if (err instanceof NoNetException) { // 无网络异常
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.no_wifi));
				hintView.setImageRes(R.drawable.pic_no_wifi);
			} else { // 网络异常
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.no_connect_pleasetry));
				hintView.setImageRes(R.drawable.pic_no_music_red);
			}
			MoreBgView.setBottomText(
					MoreBgView.FOOTER_STATUS_LOAD_MORE, footerView);
		}
	};

	@Override
	public void onClick(View v) {
		// Delegates entirely to the base class.
		super.onClick(v);
	}

	@Override
	protected String getTitle() {
		 return getString(R.string.title_online_ktv_fragment);
	}
}
