/*
 * Shows one singer's online songs and adds a tapped song to the shared song list. The list is
 * fetched one page at a time from the "onlineSongListBySinger" API. initView reads the singer
 * arguments and binds an empty list to the adapter. onResume starts the first load, and the scroll
 * listener, footer and hint button ask for later pages. The loading flag, shared by loadSongs and
 * the request callback, keeps only one request in flight. A tap downloads the song on a background
 * task, appends it to KtvApplication's song list and notifies that list's add listener.
 */
package com.iflytek.onlinektv.song;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.ResultTask;
import unnamed.TextResultListener;
import unnamed.ToastUtil;
import unnamed.SingHistoryItem;

//线上歌手的歌曲列表
public class OnlineSongListBySingerFragment extends
		OnlineBaseSongTitleFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView headerImage;
	private ListView listView;
	private ChatMsgAdapter adapter;
	private ArrayList<ListItem> songs;

	private WindowHintView hintView;
	private LoadingDialog2 loadingDialog;

	/**
	 * Set true when a request is sent and cleared by both callbacks; while it is true, loadSongs
	 * sends nothing.
	 */
	private boolean loading = false;

	/**
	 * 1-based number of the next page to request; it advances only when MoreBgView.processResult
	 * reports that a page was taken in.
	 */
	private int page = 1;
	private ImageView coverImage;
	private String singerName;
	private String singerNo;
	private Bitmap cachedBitmap;
	private String photoUrl;
	// 是否能评分
	private String canEvaluating = null;

	/**
	 * Optional filter passed to the API only when non-empty.
	 */
	private String onlyPartSong;

	@Override
	public int getLayoutId() {
		return R.layout.online_ktv_songlist2;
	}

	@Override
	public void initView(View rootView, LayoutInflater inflater) {
		super.initView(rootView, inflater);
		headerImage = (ImageView) rootView.findViewById(R.id.image_header);
		coverImage = (ImageView) rootView.findViewById(R.id.iv_logo);
		listView = (ListView) rootView.findViewById(R.id.ktv_songlist_songlist);
		hintView = (WindowHintView) rootView.findViewById(R.id.ktv_hint);
		// The footer is added before setAdapter, which older Android versions require for
		// addFooterView to work.
		listView.addFooterView(footerView);

		ListScrollDispatcher dispatcher = new ListScrollDispatcher(
				scrollListener);
		listView.setOnScrollListener(dispatcher);

		// Arguments must be present; a missing key leaves its field null, and the optional ones
		// are then left out of the request.
		Bundle args = getArguments();
		singerName = args.getString("singer");
		singerNo = args.getString("singerNo");
		photoUrl = args.getString("photoUrl");
		canEvaluating = args.getString("canEvaluating");
		onlyPartSong = args.getString("onlyPartSong");

		getResources().getDimension(R.dimen.online_ktv_image_singer_logo_big);
		titleView.setText(singerName);
		songs = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(songs);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		AppUtils.loadImageWithBlur(headerImage, coverImage, photoUrl,
				R.drawable.online_ktv_mulitisong_bg);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		footerView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading only when empty keeps pages already shown from being fetched again each time the
		// fragment resumes.
		if (songs.size() == 0)
			loadSongs();
	}

	private void loadSongs() {
		progressView.setVisibility(View.VISIBLE);
		if (!loading) {
			loading = true;
			hintView.setVisibility(View.GONE);
			// The footer is refreshed from the current page and item count before the request goes
			// out.
			MoreBgView.updateFooter(footerView, listView, adapter,
					page, songs.size());

			ApiRequest request = new ApiRequest("onlineSongListBySinger");
			if (AppUtils2.isNotEmpty(canEvaluating)) {
				request.putString("canEvaluating", canEvaluating);
			}
			if (AppUtils2.isNotEmpty(onlyPartSong)) {
				request.putString("onlyPartSong", onlyPartSong);
			}
			request.putString("singerNo", singerNo);
			request.putInt("page", page);
			ApiClient.send(request, requestCallback);
		}
	}

	/**
	 * processResult either fills songs or throws. NoNetException shows the no-wifi hint, and any
	 * other exception shows the not-found hint. In every path the footer is reset to "load more"
	 * so the user can retry, the progress view is hidden and loading is cleared.
	 */
	private ResultListener requestCallback = new TextResultListener() {

		@Override
		public void onSuccess(String result) {
			try {
				if (MoreBgView.processResult(result, songs, page, listView,
						adapter, footerView))
					page++;
			} catch (NoNetException e) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setImageRes(R.drawable.pic_no_wifi);
				hintView.setText(R.string.no_wifi);
				MoreBgView.setBottomText(
						MoreBgView.FOOTER_STATUS_LOAD_MORE,
						footerView);
			} catch (Exception e) { // API失败
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.user_not_found));
				hintView.setImageRes(R.drawable.pic_no_user);
				MoreBgView.setBottomText(
						MoreBgView.FOOTER_STATUS_LOAD_MORE,
						footerView);
			}
			progressView.setVisibility(View.GONE);
			loading = false;
		}

		@Override
		public void onFailed(Throwable err) {
			// 网络异常
			hintView.setVisibility(View.VISIBLE);
			hintView.setImageRes(R.drawable.pic_no_music_red);
			hintView.setText(R.string.error_lost_connecnt_retry);
			MoreBgView.setBottomText(
					MoreBgView.FOOTER_STATUS_LOAD_MORE,
					footerView);
			loading = false;
			progressView.setVisibility(View.GONE);
		}
	};

	private LoadMoreListener scrollListener = new LoadMoreListener() {
		@Override
		public void onLoadMore() {
			// More pages are requested only once a full page is held. With a page size of 20, a
			// first page of 19 songs stops further loads, and 20 or more allows them.
			if (songs.size() > MoreBgView.PAGE_SIZE - 1) {
				loadSongs(); // 加载更多数据
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes songs directly, so each entry must be a SingHistoryItem.
		final String sid = ((SingHistoryItem) songs.get(position)).songInfo.sid;
		// The dialog is created once and reused by later taps.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.show();

		new BackgroundTask<Song>().executeWithResult(new ResultTask<Song>() {
			@Override
			public Song compute() {
				// Runs off the UI thread; a null result means the download failed and is handled
				// in onResult.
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
				// No listener may be registered; the add still stands and only the notification is
				// skipped.
				if (listener != null) {
					listener.onSongAdded(msg);
				}
				OnlineSongListBySingerFragment.this.activity
						.showSongOrderedAnim(true);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cachedBitmap = null;
	}

	@Override
	public void onClick(View view) {
		// Both the hint's retry button and the footer request the page held in page, which is the
		// failed one after an error or the next one after a success.
		if (view == hintView.okButton || view == footerView) {
			loadSongs();
		}
	}

	@Override
	protected String getTitle() {

		// Returns null; the visible title comes from the singer name set in initView.
		return null;
	}

	@Override
	protected String getPageName() {
		// Fixed page name reported for this screen.
		return "\u7ebf\u4e0a\u6b4c\u624b\u7684\u6b4c\u66f2\u5217\u8868\u9875\u9762";
	}

}
