/*
 * Shows one singer's songs in a paged list, fetching page after page from the songListBySinger API
 * and opening a song menu when a row is tapped. initView reads the singer, category, photo and
 * flags from the fragment arguments and wires up the list, footer and hint view. onResume starts
 * the first load while the list is empty. Scroll events pass through ListScrollDispatcher to
 * SingerScrollListener, and replies go to SingerRequestCallback; both are built with this
 * fragment, and the static accessors expose its list, adapter, page counter and loading flag. The
 * loading flag keeps only one request in flight at a time.
 */
package com.iflytek.ui.picksong;

import android.graphics.Bitmap;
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

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ContestSongItem;
import unnamed.ItemAdapter;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.ResultListener;
import unnamed.SingerClickListener;
import unnamed.SingerRequestCallback;
import unnamed.SingerScrollListener;
import unnamed.SongCategorySource;
import unnamed.UserSession;

public class SongListBySingerFragment extends BaseSongTitleFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener{

	private ListView songListView;
	private ImageView coverImage, backgroundImage;
	private String photoUrl;
	/**
	 * Empty until results arrive. onResume treats a size of 0 as meaning the first page still has
	 * to be loaded, and onItemClick uses the size to bound tapped positions.
	 */
	private ArrayList<ContestSongItem> songs;
	private ItemAdapter<ContestSongItem> songAdapter;
	private Bitmap bitmap;
	private SongCategorySource songCategory;

	/**
	 * 1-based page number sent with each request. nextPage hands out the current value and then
	 * advances it, so a caller at page 1 gets 1 and leaves 2 stored.
	 */
	private int page = 1;
	/**
	 * True while a songListBySinger request is out. loadSongs sends nothing while it is set, and
	 * clearLoading is the only code here that resets it.
	 */
	private boolean loading = false;
	private String singer;
	/** 是否只拉取可以评分的歌曲 */
	private String canEvaluating = null;
	private WindowHintView hintView;

	/**
	 * Both helpers are built with a reference to this fragment; the static accessors below expose
	 * the private state they may need.
	 */
	private LoadMoreListener scrollListener = new SingerScrollListener(this);
	private ResultListener requestCallback = new SingerRequestCallback(this);

	// 以下静态方法供外部的监听和回调类访问本页面的状态
	public static BaseFragmentActivity hostActivity(SongListBySingerFragment fragment) {
		return fragment.hostActivity;
	}

	/**
	 * Sets loading to false whatever value is passed, and always returns false.
	 */
	public static boolean clearLoading(SongListBySingerFragment fragment, boolean value) {
		fragment.loading = false;
		return false;
	}

	public static void requestSongs(SongListBySingerFragment fragment) {
		fragment.loadSongs();
	}

	public static BaseFragmentActivity ownerActivity(SongListBySingerFragment fragment) {
		return fragment.hostActivity;
	}

	public static ItemAdapter getSongAdapter(SongListBySingerFragment fragment) {
		return fragment.songAdapter;
	}

	public static ListView getSongListView(SongListBySingerFragment fragment) {
		return fragment.songListView;
	}

	public static int getPage(SongListBySingerFragment fragment) {
		return fragment.page;
	}

	public static ArrayList getSongs(SongListBySingerFragment fragment) {
		return fragment.songs;
	}

	public static WindowHintView getHintView(SongListBySingerFragment fragment) {
		return fragment.hintView;
	}

	/**
	 * Post-increment: with page at 3 this returns 3 and stores 4 for the next loadSongs call.
	 */
	public static int nextPage(SongListBySingerFragment fragment) {
		return fragment.page++;
	}

	public static boolean isDestroyed(SongListBySingerFragment fragment) {
		return fragment.destroyed;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.more_song_by_paging;
    }

	@Override
    protected final void initData() {
		// Passes both image views and photoUrl to the helper, with the all-music album drawable as
		// the fallback resource.
		AppUtils.loadImageWithBlur(coverImage, backgroundImage, photoUrl, R.drawable.pick_song_all_music_album);
	}

	@Override
	protected final void initListeners() {
		songListView.setOnItemClickListener(this);
		footerView.setOnClickListener(this);
		hintView.setClickListener(this);
	}
	
	@Override
	public void initView(View view, LayoutInflater inflater) {
		super.initView(view, inflater);
		coverImage = (ImageView) view.findViewById(R.id.cover_img);
		backgroundImage = (ImageView) view.findViewById(R.id.background_image);
		songListView = (ListView) view.findViewById(R.id.song_list);
		hintView = (WindowHintView) view.findViewById(R.id.hint_viewer);
		// The footer is attached before setAdapter, which is the order ListView requires on older
		// Android versions. Its click is routed to loadSongs in onClick.
		songListView.addFooterView(footerView);
		songListView.setOnScrollListener(new ListScrollDispatcher(scrollListener));

		// getArguments must be non-null here. The keys match the ones SongSearchFragment puts in
		// its bundle, and getString returns null for any key that is absent.
		Bundle bundle = getArguments();
		songCategory = (SongCategorySource) bundle.getSerializable("songCategory");
		singer = bundle.getString("singer");
		photoUrl = bundle.getString("photoUrl");
		canEvaluating = bundle.getString("canEvaluating");
		boolean isGameSong = bundle.getBoolean("isGameSong", false);//是否游戏歌曲
		titleText.setText(singer);

		// Game-song mode hides the right button and replaces the left button's click listener with
		// a SingerClickListener.
		if (isGameSong) {
			rightButton.setVisibility(View.GONE);//隐藏右侧按钮
			leftButton.setOnClickListener(new SingerClickListener(this));
		}

		songs = new ArrayList<ContestSongItem>();
		songAdapter = new ItemAdapter<ContestSongItem>(songs);
		songListView.setAdapter(songAdapter);
	}

	@Override
    protected final String getTitleText() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so coming back to the page keeps the songs already
		// fetched instead of fetching page 1 again.
		if(songs.size() == 0){
			loadSongs();
		}
	}
	private void loadSongs() {
		// The footer spinner is shown even when a request is already pending, so repeated footer
		// clicks only keep the spinner up without sending anything.
		footerLoading.setVisibility(View.VISIBLE);
		if (!loading) {
			loading = true;
			hintView.setVisibility(View.GONE);
			MoreBgView.update(footerView, songListView, songAdapter, page, songs.size());
			ApiRequest request = new ApiRequest("songListBySinger");
			// Inside a room the request also carries the room's ktvCode and roomCode. Outside a
			// room it has only singer, page and the optional filter.
			if (UserSession.isInRoom()) {
				request.putString("ktvCode", UserSession.roomInfo.ktvCode);
				request.putString("roomCode", UserSession.roomInfo.roomCode);
			}
			// canEvaluating from the arguments is sent only as the literal "1", and only when
			// AppUtils2.isFlagSet accepts it; otherwise the parameter is left out.
			if (AppUtils2.isFlagSet(canEvaluating)){
				request.putString("canEvaluating", "1");
			}
			request.putString("singer", singer);
			request.putInt("page", page);
			// The reply is handled asynchronously by SingerRequestCallback. This method returns at
			// once with loading still true.
			ApiClient.send(request, requestCallback);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// Position is used directly as a song index with no header offset; the footer row's
		// position equals songs.size() and is ignored here.
		if (position < 0 || position >= songs.size()) {
			return;
		}
		ContestSongItem item = songs.get(position);
		AppUtils2.showDefaultSongMenu(activity, convertView, item.getSong(), songCategory);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		bitmap = null;
	}
	
	@Override
	public void onClick(View v) {
		// The hint view's OK button and the footer both call loadSongs, which requests whatever
		// page the page field currently holds.
		if(v == hintView.okButton || v == footerView) {
			loadSongs();
		}
	}

	@Override
	public String getPageName() {
		return "歌手的歌曲列表页面";
	}

}
