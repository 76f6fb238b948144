/*
 * Shows the songs of one topic in a paged list under the topic's cover image, loading them page by
 * page from the topicDetail API. initView reads the topic id, name and picture from the arguments
 * and finds the views, and initData builds the list and adapter and loads the cover. Scroll events
 * go through ListScrollDispatcher to TopicScrollListener, and replies go to TopicRequestCallback.
 * Both helpers are built with this fragment, and the static accessors expose its page counter,
 * list and loading flag to them. isLoading keeps only one request in flight.
 */
package com.iflytek.ui.picksong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.ContestSongItem;
import unnamed.ImageCacheManager;
import unnamed.ItemAdapter;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.ResultListener;
import unnamed.TopicRequestCallback;
import unnamed.TopicScrollListener;
import unnamed.TopicSongCategory;
import unnamed.UserSession;

public class TopicDetailFragment extends BaseSongTitleFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener{

	private View emptyView;
	private ListView listView;
	private ArrayList<ContestSongItem> songs;
	/**
	 * Sent as tid with every request, and passed to TopicSongCategory when a song menu opens.
	 */
	private int topicID;
	private String topicName;
	private ItemAdapter<ContestSongItem> songAdapter;
	private ImageView coverImage;
	private String topicPic;

	/**
	 * 1-based page sent with each request. nextPage returns the current value and then increments
	 * it, so 2 is returned and 3 is stored.
	 */
	private int page = 1;
	private boolean isLoading = false;
	private WindowHintView hintView;

	private LoadMoreListener scrollListener = new TopicScrollListener(this);
	private ResultListener requestCallback = new TopicRequestCallback(this);

	// 以下静态方法供外部的监听和回调类访问本页面的状态
	public static void requestTopicSongs(TopicDetailFragment fragment) {
		fragment.loadTopicSongs();
	}

	/**
	 * Resets isLoading whatever value is passed, and always returns false.
	 */
	public static boolean clearLoading(TopicDetailFragment fragment, boolean value) {
		fragment.isLoading = false;
		return false;
	}

	public static BaseFragmentActivity hostActivity(TopicDetailFragment fragment) {
		return fragment.hostActivity;
	}

	public static ItemAdapter getSongAdapter(TopicDetailFragment fragment) {
		return fragment.songAdapter;
	}

	public static ListView getSongListView(TopicDetailFragment fragment) {
		return fragment.listView;
	}

	public static int getPage(TopicDetailFragment fragment) {
		return fragment.page;
	}

	public static ArrayList getSongs(TopicDetailFragment fragment) {
		return fragment.songs;
	}

	public static WindowHintView getHintView(TopicDetailFragment fragment) {
		return fragment.hintView;
	}

	public static int nextPage(TopicDetailFragment fragment) {
		return fragment.page++;
	}

	public static boolean isDestroyed(TopicDetailFragment fragment) {
		return fragment.destroyed;
	}

	@Override
	public final void initView(View view, LayoutInflater inflater) {
		super.initView(view, inflater);
		Bundle bundle = getArguments();
		// getArguments must be non-null. An absent topicID reads as 0 and absent strings read as
		// null.
		topicID = bundle.getInt("topicID");
		topicPic = bundle.getString("topicPic");
		topicName = bundle.getString("topicName");

		getResources().getDimension(R.dimen.pic_arrow_top);
		listView = (ListView) view.findViewById(R.id.song_list);
		coverImage = (ImageView)view.findViewById(R.id.background_image);
		emptyView = view.findViewById(R.id.empty_view);
		// The empty view starts hidden.
		emptyView.setVisibility(View.GONE);
		hintView = (WindowHintView) view.findViewById(R.id.hint_viewer);

		// The title shown comes from topicName in the arguments.
		titleText.setText(topicName);

		listView.setOnScrollListener(new ListScrollDispatcher(scrollListener));
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.picksong_hot_top);
	}

	@Override
    protected final void initData() {
		// onResume reads songs.size(), so this list has to exist before the first resume.
		songs = new ArrayList<ContestSongItem>();
		songAdapter = new ItemAdapter<ContestSongItem>(songs);
		// The base class's setupListView runs before the adapter is attached.
		setupListView(listView);
		listView.setAdapter(songAdapter);
		ImageCacheManager.getInstance().displayImage(topicPic, coverImage, R.drawable.pick_song_all_music_album);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so coming back to the page keeps the pages already
		// fetched.
		if(songs.size() == 0){
			loadTopicSongs();
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.more_song_with_photo;
	}
	
	@Override
    protected final void initListeners() {
		listView.setOnItemClickListener(this);
		footerView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	private void loadTopicSongs() {
		footerLoading.setVisibility(View.VISIBLE);
		// Hiding the hint and updating the footer happen on every call, before the isLoading
		// guard, even while a request is pending.
		hintView.setVisibility(View.GONE);
		MoreBgView.update(footerView, listView, songAdapter, page, songs.size());
		if (!isLoading) {
			isLoading = true;
			ApiRequest request = new ApiRequest("topicDetail");
			request.putInt("tid", topicID);
			request.putInt("page", page);
			// Inside a room only ktvCode is added; roomCode is not sent with topicDetail.
			if (UserSession.isInRoom()) {
				request.putString("ktvCode", UserSession.roomInfo.ktvCode);
			}
			ApiClient.send(request, requestCallback);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// The checks accept only positions inside songs, so any other row, and taps while the list
		// is empty, open no menu.
		if(songs != null && songs.size() > 0 && position >= 0 && position < songs.size()) {
			ContestSongItem item = songs.get(position);
			AppUtils2.showDefaultSongMenu(activity, convertView, item.getSong(), new TopicSongCategory(topicID));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// The hint's OK button and the footer both call loadTopicSongs, which requests whatever
		// page the page field currently holds.
		if(v == hintView.okButton || v == footerView) {
			loadTopicSongs();
		}
	}

	@Override
	protected final String getPageName() {
		return "专题详情页面";
	}
}
