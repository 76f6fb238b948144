/*
 * Shows the songs already sung in the current room and opens a song menu when a row is tapped.
 * loadData runs on every resume. It updates the count label from the rows held so far and sends a
 * sungList request for page 1 to responseCallback. The song list is a static field, shared by
 * every instance, kept after the fragment goes away and reachable through getSongs.
 * scheduleRefresh posts a refresh runnable two seconds later on the main looper, and onDetach
 * removes anything still pending.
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
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.ListItem;
import unnamed.ResultListener;
import unnamed.SangsongAdapter;
import unnamed.SangsongClickListener;
import unnamed.SangsongMenuListener;
import unnamed.SangsongRefreshRunnable;
import unnamed.SangsongResponseCallback;
import unnamed.SongListAdapter;
import unnamed.SongMenuCallback;
import unnamed.UserSession;

public class SangsongFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * initViews creates this only when it is null, so rows left by an earlier instance are kept.
	 */
	private static ArrayList<ListItem> songs;
	private ListView listView;
	public View footerProgress;
	private WindowHintView hintView;
	private View footerView;
	private TextView footerText, countText;

	/**
	 * True until the first loadData; after that, the footer progress shows again only when
	 * setNeedRefresh sets this or the list is empty.
	 */
	private boolean needRefresh = true;
	private BaseResultJson resultJson;
	private ResultListener responseCallback = new SangsongResponseCallback(this);

	private BaseAdapter adapter = new SangsongAdapter(this);

	private Handler handler = null;

	@Override
	protected final String getTitle() {
		return "已唱歌曲";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.network_list;
	}


	@Override
	public final void initViews(View rootView, LayoutInflater inflater) {
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		listView = (ListView) rootView.findViewById(R.id.flow_list);
		hintView = (WindowHintView) rootView.findViewById(R.id.hintView);
		footerView = inflater.inflate(R.layout.loading_item, null);
		footerProgress = footerView.findViewById(R.id.loading_btn);
		footerView.findViewById(R.id.loading_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.loading_text);
		final int mediumGray = Color.parseColor("#1c1e26");

		String skinName = Const.skinName;
		hintView.setBackgroundColor(Color.TRANSPARENT);
		countText.setText("");
		if (songs == null) {
			songs = new ArrayList<ListItem>();
		}
		footerProgress.setBackgroundDrawable(new ColorDrawable(mediumGray));
		footerText.setTextColor(Color.WHITE);

		// The footer is added before setAdapter and is not selectable, so taps on it never reach
		// onItemClick and row positions map straight onto songs.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);

		hintView.setClickListener(new SangsongClickListener(this));

		listView.setOnItemClickListener(this);
	}

	/**
	 * initViews must have run first, because this uses songs and the views; it returns without a
	 * request when logged out, when the fragment is detached or when its activity is finishing.
	 */
	public final void loadData() {
		if (!UserSession.isLoggedIn())
			return;
		if (isDetached() || activity.isFinishing())
			return;

		if (needRefresh || songs.size() == 0) {
			needRefresh = false;
			if (footerProgress != null)
				footerProgress.setVisibility(View.VISIBLE);
		}
		if (null != hintView)
			hintView.setVisibility(View.GONE);
		if (songs != null && songs.size() != 0) {
			adapter.notifyDataSetChanged();
			// Checked again because getString below needs the fragment to be attached.
			if (isDetached() || activity.isFinishing())
				return;
			// For example, with 5 rows the singed_song_count format is filled with 5; an empty or
			// null list shows 0.
			countText.setText(String.format(getString(R.string.singed_song_count), songs.size()));
		} else {
			countText.setText(String.format(getString(R.string.singed_song_count), 0));
		}
		ApiRequest request = new ApiRequest("sungList");// 已唱歌曲
		request.putString("ktvCode", UserSession.roomInfo.ktvCode);
		request.putString("roomCode", UserSession.roomInfo.roomCode);
		request.putInt("page", 1);
		ApiClient.send(request, responseCallback);
	}

    /**
     * Each call posts one more runnable after 2000 ms; the handler is created once, on the main
     * looper, at first use.
     */
    public final void scheduleRefresh() {
    	if (activity == null)
    		return;
    	if (activity.getMainLooper() == null)
    		return;
    	
    	if (handler == null)
    		handler = new Handler(activity.getMainLooper());
    	
    	handler.postDelayed(new SangsongRefreshRunnable(this), 2000);
    }

    @Override
	public void onDetach() {
		if (handler != null) {
			// A null token removes every pending runnable and message, so no delayed refresh runs
			// after detach.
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
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// position is used as it is, which matches songs because no header is added here and the
		// footer is not clickable.
		AppUtils2.showPickSongMenu(activity, view, ((SongListAdapter) songs.get(position)).songInfo, new SongMenuCallback(), new SangsongMenuListener(this));
	}

	// 以下静态方法供外部的适配器和回调类访问本页面的状态

	public static ArrayList<ListItem> getSongs() {
		return songs;
	}

	public static BaseAdapter getAdapter(SangsongFragment fragment) {
		return fragment.adapter;
	}

	public static TextView getCountText(SangsongFragment fragment) {
		return fragment.countText;
	}

	public static WindowHintView getHintView(SangsongFragment fragment) {
		return fragment.hintView;
	}

	/**
	 * Keeps the last reply of the list request.
	 */
	public static BaseResultJson returnJson(SangsongFragment fragment, BaseResultJson json) {
		fragment.resultJson = json;
		return json;
	}

	public static boolean setNeedRefresh(SangsongFragment fragment, boolean needRefresh) {
		fragment.needRefresh = needRefresh;
		return needRefresh;
	}
}
