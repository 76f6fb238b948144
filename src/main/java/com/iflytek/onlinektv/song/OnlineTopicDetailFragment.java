/*
 * Shows an online topic: its cover image and its songs, fetched page by page from the
 * "onlineTopicDetail" API by topic id. initView reads the topic arguments and wires the scroll
 * listener. initData creates the song list and adapter and loads the cover. onResume starts the
 * first load when the list is empty. loadSongs and the callback share the page counter and loading
 * flag, so one request is in flight at a time and page advances only on success. A tapped song is
 * downloaded in the background and appended to KtvApplication's song list.
 */
package com.iflytek.onlinektv.song;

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
import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.ImageCacheManager;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.ResultTask;
import unnamed.TextResultListener;
import unnamed.ToastUtil;
import unnamed.SingHistoryItem;

/**
 * 线上专题详情界面，包含图片和歌曲
 */
public class OnlineTopicDetailFragment extends OnlineBaseSongTitleFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ArrayList<ListItem> songs;
	private ListView listView;
	private ImageView coverImage;
	private ChatMsgAdapter adapter;

	private WindowHintView hintView;
	private LoadingDialog2 loadingDialog;
	private int page = 1;
	private boolean loading = false;
	/**
	 * Read with Bundle.getInt, so a missing "topicID" argument yields 0.
	 */
	private int topicId;
	private String topicPic;
	private String topicName;

	private View loadingView;

	@Override
	public int getLayoutId() {
		return R.layout.online_ktv_songlist2;
	}

	@Override
	public void initView(View rootView, LayoutInflater inflater) {
		super.initView(rootView, inflater);
		Bundle args = getArguments();
		topicId = args.getInt("topicID");
		topicPic = args.getString("topicPic");
		topicName = args.getString("topicName");

		int thumbApply = (int) getResources().getDimension(
				R.dimen.online_ktv_topic_logo_width);

		listView = (ListView) rootView.findViewById(R.id.ktv_songlist_songlist);
		coverImage = (ImageView) rootView.findViewById(R.id.iv_logo);
		loadingView = rootView.findViewById(R.id.fragment_loading);
		// This screen shows progress through progressView, so the layout's separate loading view
		// stays hidden.
		loadingView.setVisibility(View.GONE);
		hintView = (WindowHintView) rootView.findViewById(R.id.ktv_hint);
		titleView.setText(topicName);

		ListScrollDispatcher dispatcher = new ListScrollDispatcher(
				scrollListener);
		listView.setOnScrollListener(dispatcher);
	}

	@Override
	protected void initData() {
		// The song list is created here rather than in initView; onResume reads songs.size(), so
		// initData must run before onResume.
		songs = new ArrayList<ListItem>();

		adapter = new ChatMsgAdapter(songs);
		setupListView(listView);
		listView.setAdapter(adapter);
		// The default topic drawable is passed for display while the picture loads.
		ImageCacheManager.getInstance().displayImage(topicPic, coverImage,
				R.drawable.online_ktv_default_topic);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so resuming keeps pages already fetched.
		if (songs.size() == 0)
			loadSongs();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.title_topic);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		footerView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	private void loadSongs() {
		// The hint is hidden and the footer refreshed on every call, even when a request is
		// already in flight.
		progressView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.GONE);
		MoreBgView.updateFooter(footerView, listView,
				adapter, page, songs.size());
		if (!loading) { // 已经在加载了，就不加载
			loading = true;
			ApiRequest request = new ApiRequest("onlineTopicDetail");
			// The topic id and page number are the only request parameters.
			request.putInt("tid", topicId);
			request.putInt("page", page);
			ApiClient.send(request, requestCallback);
		}
	}

	private ResultListener requestCallback = new TextResultListener() {

		// The page advances only when processResult accepts the page. NoNetException shows the
		// no-wifi hint, and any other exception shows the not-found hint. Every path resets the
		// footer to "load more", hides progress and clears loading.
		@Override
		public void onSuccess(String result) {
			try {
				if (MoreBgView.processResult(result, songs, page, listView,
						adapter, footerView)) {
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
				hintView.setText(getString(R.string.user_not_found));
				hintView.setImageRes(R.drawable.pic_no_user);
				MoreBgView.setBottomText(
						MoreBgView.FOOTER_STATUS_LOAD_MORE,
						footerView);
			}
			progressView.setVisibility(View.GONE);
			loading = false;
		} // end of onSuccess
		@Override
		public void onFailed(Throwable err) {
			if (err instanceof NoNetException) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.no_wifi));
				hintView.setImageRes(R.drawable.pic_no_wifi);
			} else {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getString(R.string.error_lost_connecnt));
				hintView.setImageRes(R.drawable.pic_no_music_red);
			}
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
			// A further page is requested only once a full page is held. With a page size of 20,
			// 19 songs stop it, and 20 or more allow it.
			if (songs.size() > MoreBgView.PAGE_SIZE - 1) {
				loadSongs(); // 加载更多数据
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes songs directly, so every entry must be a SingHistoryItem.
		final String sid = ((SingHistoryItem) songs.get(position)).songInfo.sid;
		// The dialog is created on the first tap and reused afterwards.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.show();
		
		new BackgroundTask<Song>().executeWithResult(new ResultTask<Song>() {
			@Override
			public Song compute() {
				return KtvApplication.getSongList().loadOnlineSong(sid,
						KtvApplication.USB_PATH);
			}

			@Override
			public void onResult(Song result) {
				loadingDialog.dismiss();
				// A null result from compute means the download failed, so nothing is added.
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
				OnlineTopicDetailFragment.this.activity
						.showSongOrderedAnim(true);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		// The hint's retry button and the footer both call loadSongs with the current page.
		if (view == hintView.okButton || view == footerView) {
			loadSongs();
		}
	}

	@Override
	protected String getPageName() {
		// Fixed page name reported for this screen.
		return "\u7ebf\u4e0a\u4e13\u9898\u8be6\u60c5\u9875\u9762";
	}
}
