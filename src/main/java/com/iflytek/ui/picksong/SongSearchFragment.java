/*
 * Runs the song-and-singer text search. doSearch sends paged searchSong requests, and a row tap
 * either replays a saved keyword, clears the saved history, or acts on a network result, depending
 * on the isShowNetSong flag. Search history lives in the remember_table SharedPreferences, which
 * initData opens before the history list is refreshed. A singer result opens a
 * SongListBySingerFragment inside the parent ContainerFragment; any other result opens the song
 * menu. Public no-op and factory methods let subclasses add request parameters, bundle extras,
 * adapters and fragment types.
 */
package com.iflytek.ui.picksong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.reqsong.category.ReqTextSearchSingerCategory;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.SearchPostRunnable;
import unnamed.SearchRequestCallback;
import unnamed.SearchSingerAdapter;
import unnamed.SearchSongCategory;
import unnamed.SearchTouchListener;
import unnamed.UserSession;

public class SongSearchFragment extends BaseSearchFragment{

	// 以下静态方法供外部的监听和回调类访问本页面的状态
	public static BaseFragmentActivity hostActivity(SongSearchFragment fragment) {
		return fragment.hostActivity;
	}

	/**
	 * Exposes the showDialog value recorded by the latest doSearch call.
	 */
	public static boolean isShowDialog(SongSearchFragment fragment) {
		return fragment.showDialog;
	}

	public static boolean isDestroyed(SongSearchFragment fragment) {
		return fragment.destroyed;
	}

	public static BaseFragmentActivity ownerActivity(SongSearchFragment fragment) {
		return fragment.hostActivity;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.click_in_search);
	}
	
	/**
	 * Set on every doSearch call, including calls that send nothing because a search is already
	 * running.
	 */
	private boolean showDialog = false;
	@Override
	protected final void initData() {
		super.initData();
		rightButton.setImageResource(R.drawable.pick_voice_btn);
		rightButton.setOnClickListener(this);
		// rememberTable is assigned here, before refreshHistoryList runs.
		initRememberTable();
		hintText.setText(R.string.search_song_or_singer);
		refreshHistoryList();
	}
	
	/**
	 * 初始化搜索的历史记录表
	 */
	public void initRememberTable(){
		rememberTable = activity.getSharedPreferences("remember_table", Context.MODE_PRIVATE);
	}
	
	/**
	 * Handles searchSong replies. It is built with this fragment, so it can reach the fragment's
	 * state through the static accessors.
	 */
	private ResultListener searchCallback = new SearchRequestCallback(this);
	@Override
	public void initView(View v, LayoutInflater inflater) {
		super.initView(v, inflater);
		// A Handler created with no arguments posts to the current thread's looper, so
		// SearchPostRunnable runs after initView and the current message finish, not during view
		// setup.
		new Handler().post(new SearchPostRunnable(this));
		v.findViewById(R.id.dirty_line).setVisibility(View.GONE);
		AppUtils.setupHideKeyboardOnTouch(v, v.findViewById(R.id.root), new SearchTouchListener(this));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		super.onItemClick(parent, convertView, position, id);
		if(!isShowNetSong){
			// The clear-history row is the position where position plus one minus the header count
			// equals histories.size(). With one header and three entries, that is position 3.
			if(histories != null && activity != null && histories.size() == position+1-searchListView.getHeaderViewsCount()){
				// Mode 0 is MODE_PRIVATE, so this edits the same remember_table file as
				// rememberTable. commit writes synchronously before the in-memory list is cleared
				// and the adapter refreshed.
				SharedPreferences.Editor editor = activity.getSharedPreferences("remember_table", 0).edit();
				editor.clear();
				editor.commit();
				histories.clear();
				setHistoryVisible(false);
				searchAdapter.notifyDataSetChanged();
			}else if(position != 0){
				if(histories != null) {
					keyword = histories.get(position - 1);
					search(keyword, true);
				}
			}
		}else{
			SearchSingerTextInfo mSinger = null ;
			// A failed cast of the clicked item is only logged; mSinger stays null and the tap
			// does nothing.
			try {
				SearchSingerAdapter adapter = (SearchSingerAdapter)parent.getAdapter().getItem(position);
				mSinger = adapter.singerInfo;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(mSinger != null){
				if(mSinger.isSinger){
					// singer, photoUrl and songCategory are the keys
					// SongListBySingerFragment.initView reads. addExtras runs before songCategory
					// is set and may add keys such as canEvaluating or isGameSong.
					Bundle bundle = new Bundle();
					bundle.putString("singer", mSinger.singer);
					bundle.putString("photoUrl", mSinger.pic);
					addExtras(bundle);
					bundle.putSerializable("songCategory", new ReqTextSearchSingerCategory());
					// Going through the factory lets a subclass open its own subclass of the
					// singer song list.
					SongListBySingerFragment fragment = createSongListFragment();
					fragment.setArguments(bundle);
					ContainerFragment conFragment = (ContainerFragment)getParentFragment();
					conFragment.addFragment(fragment);
				}else{
					openSearchResult(convertView, mSinger);
				}
			}

		}
	}
	/**搜索点歌的歌曲加其他参数*/
	public void addRequestParams(ApiRequest request){
	}
	/**创建搜索结果的适配器,子类可重写*/
	public SearchSingerAdapter createSearchAdapter(){
		return new SearchSingerAdapter(activity);
	}
	/**创建歌手歌曲列表,子类可重写*/
	public SongListBySingerFragment createSongListFragment(){
		return new SongListBySingerFragment();
	}
	
	public void addExtras(Bundle bundle){}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == rightButton){
			hideInput();
			// hideInput runs in every case, but the voice page is pushed only while the fragment
			// is attached and has an activity.
			if(!isDetached() && getActivity() != null){
				((ContainerFragment)getParentFragment()).addFragment(new SelectSongVoiceFragment());
			}
		}
	}
	
	public void openSearchResult(View v, SearchSingerTextInfo info){
		AppUtils2.showDefaultSongMenu(activity, v, info, new SearchSongCategory());
	}

	@Override
	protected final void doSearch(String text, boolean showDialog, boolean loadMore) {
		this.showDialog = showDialog;
		// The dialog is created on the first search and reused for later ones, with its text reset
		// each time.
		if(loadingDialog == null)
			loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setLoadingText(activity.getString(R.string.search_prompt));
		hintText.setVisibility(View.GONE);
		// The dialog is shown before the searching check, so it can appear even when no new
		// request is sent.
		if (showDialog)
			loadingDialog.show();
		
		// Only one searchSong request runs at a time. A fresh search resets searchPage to 1, while
		// loadMore keeps the current page and shows the footer spinner.
		if (!searching) {
			if(!loadMore){
				searchPage = 1;
			}else{
				footerLoading.setVisibility(View.VISIBLE);
			}
			searchText = text;
			searching = true;
			ApiRequest request = new ApiRequest("searchSong");
			if (UserSession.isInRoom()) {
				request.putString("ktvCode", UserSession.roomInfo.ktvCode);
				request.putString("roomCode", UserSession.roomInfo.roomCode);
			}
			request.putInt("page", searchPage);
			request.putString("text", text);
			// Subclass parameters are added last, after room codes, page and text.
			addRequestParams(request);
			ApiClient.send(request, searchCallback);
		}
	}
}
