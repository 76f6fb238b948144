/*
 * Shows the songs queued for the current room, with a row menu per song and a choose button that
 * runs a background load behind a progress dialog. loadData runs on each resume and needs a
 * logged-in session. It refreshes the count label from the rows held so far and sends a songList
 * request for page 1 to responseCallback. The song list is static, shared by every instance and
 * reachable through getSongs. scheduleRefresh posts a refresh two seconds later on the main
 * looper, and onDetach removes whatever is still pending.
 */
package com.iflytek.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.BackgroundTask;
import unnamed.ListItem;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.SelectedSongActionCallback;
import unnamed.SelectedSongAdapter;
import unnamed.SelectedSongClickListener;
import unnamed.SelectedSongLoadTask;
import unnamed.SelectedSongRefreshRunnable;
import unnamed.SelectedSongResponseCallback;
import unnamed.SongListAdapter;
import unnamed.UserSession;

public class SelectedSongFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * initViews creates this only when it is null, so rows kept by an earlier instance survive a
	 * new initViews.
	 */
	private static ArrayList<ListItem> songs;
	private ListView listView;
	public View footerProgress;
	private WindowHintView hintView;
	private View footerView;
	private TextView footerText, countText;
	private TextView chooseButton;
	private LoadingDialog2 progressDialog;
	
	/**
	 * Starts true so the first loadData shows the footer progress; after that, only setNeedRefresh
	 * or an empty list shows it again.
	 */
	private boolean needRefresh = true;
	private BaseResultJson resultJson;
	private ResultListener responseCallback = new SelectedSongResponseCallback(this);

	private BaseAdapter adapter = new SelectedSongAdapter(this);

	private Handler handler = null;

	@Override
	public final int getLayoutId() {
		return R.layout.network_list;
	}

	@Override
	public final void initViews(View rootView, LayoutInflater inflater) {
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		listView = (ListView) rootView.findViewById(R.id.flow_list);
		hintView = (WindowHintView) rootView.findViewById(R.id.hintView);
		chooseButton = (TextView) rootView.findViewById(R.id.choose_song);
		chooseButton.setOnClickListener(this);
		footerView = inflater.inflate(R.layout.loading_item, null);
		footerProgress = footerView.findViewById(R.id.loading_btn);
		footerView.findViewById(R.id.loading_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.loading_text);
		final int mediumGray = Color.parseColor("#1c1e26");

		chooseButton.setVisibility(View.VISIBLE);
				hintView.setBackgroundColor(Color.TRANSPARENT);
				countText.setText("");
				if (songs == null)
					songs = new ArrayList<ListItem>();
				footerProgress.setBackgroundDrawable(new ColorDrawable(
						mediumGray));
				footerText.setTextColor(Color.WHITE);

		// The footer is not selectable and is added before the adapter, so taps on it never reach
		// onItemClick.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);

		hintView
				.setClickListener(new SelectedSongClickListener(this));

		listView.setOnItemClickListener(this);
	}

	/**
	 * Uses songs, footerProgress, hintView and countText directly, so initViews must have run
	 * first; returns without a request when logged out, detached or when the activity is
	 * finishing.
	 */
	public final void loadData() {
		if (!UserSession.isLoggedIn())
			return;
		if (this.isDetached() || this.activity.isFinishing())
			return;

		if (needRefresh || songs.size() == 0) {
			needRefresh = false;
			footerProgress.setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.GONE);
		if (songs != null && songs.size() != 0) {
			adapter.notifyDataSetChanged();
			// Rechecked because getString below needs the fragment to be attached.
			if (this.isDetached() || this.activity.isFinishing())
				return;
			countText.setText(String.format(getString(R.string.selected_song_count), songs.size()));
		} else {
			countText.setText(String.format(getString(R.string.selected_song_count), 0));
		}
		ApiRequest request = new ApiRequest(
				"songList");//已点歌曲
		request.putString("ktvCode", UserSession.roomInfo.ktvCode);
		request.putString("roomCode",UserSession.roomInfo.roomCode);
		request.putInt("page", 1);
		ApiClient.send(request, responseCallback);
	}

    /**
     * Each call posts one more SelectedSongRefreshRunnable after 2000 ms; calls made before the
     * activity is set do nothing.
     */
    public final void scheduleRefresh() {
    	if (activity == null)
    		return;
    	if (activity.getMainLooper() == null)
    		return;
    	
    	if (handler == null)
    		handler = new Handler(activity.getMainLooper());
    	
    	handler.postDelayed(new SelectedSongRefreshRunnable(this), 2000);
    }

	@Override
	public void onDetach() {
		if (handler != null) {
			// Passing null removes every pending callback and message on this handler.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onClick(View sv) {
		final View v = sv;
		// The dialog is created once and reused; its message is set on every tap before
		// SelectedSongLoadTask starts on a background task.
		if (v == chooseButton){
			if(progressDialog==null){
				progressDialog = new LoadingDialog2(getActivity());
			}
			progressDialog.setMessage(getActivity().getString(R.string.menu_request_loading));
			progressDialog.show();
			new BackgroundTask<Object>().executeWithResult(new SelectedSongLoadTask(this));
		}
	}

	@Override
	protected final String getTitle() {
		return "已点歌曲";
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Positions beyond the rows are ignored. The first row gets a menu with no action callback
		// and the flag set to true; every other row gets SelectedSongActionCallback and false.
		if (position < songs.size()) {
			if (position == 0) {
				AppUtils2.showSongMenuConditional(activity,
						((SongListAdapter) songs
								.get(position)).songInfo, null, true);
			} else {
				AppUtils2.showSongMenuConditional(activity, ((SongListAdapter)songs.get(position)).songInfo,
						new SelectedSongActionCallback(this),
						false);
			}
		}
	}


	// 以下静态方法供外部的适配器和回调类访问本页面的状态

	public static ArrayList<ListItem> getSongs() {
		return songs;
	}

	public static BaseAdapter getAdapter(SelectedSongFragment fragment) {
		return fragment.adapter;
	}

	public static TextView getCountText(SelectedSongFragment fragment) {
		return fragment.countText;
	}

	public static WindowHintView getHintView(SelectedSongFragment fragment) {
		return fragment.hintView;
	}

	/**
	 * Keeps the last reply of the list request.
	 */
	public static BaseResultJson returnJson(SelectedSongFragment fragment, BaseResultJson json) {
		fragment.resultJson = json;
		return json;
	}

	public static boolean setNeedRefresh(SelectedSongFragment fragment, boolean needRefresh) {
		fragment.needRefresh = needRefresh;
		return needRefresh;
	}

	public static LoadingDialog2 getProgressDialog(SelectedSongFragment fragment) {
		return fragment.progressDialog;
	}
}
