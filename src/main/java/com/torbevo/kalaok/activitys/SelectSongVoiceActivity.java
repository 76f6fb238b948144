/*
 * Voice song search: the voice button opens an iFlytek recognition dialog, and the recognized
 * phrase, stripped of Chinese full stops and exclamation marks, becomes the text of paged
 * "songListByText" requests. Replies become SingerTextItem rows; a footer view from the base class
 * shows the search state and loads further pages. isLoad keeps to one request at a time, and page
 * advances only in resultUI. Tapping a row asks the server to queue that song for the current room
 * and toasts the outcome.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.items.SingerTextItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音点歌页面
 * 
 */
@UmengName("语音点歌页面")
public class SelectSongVoiceActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ImageView voiceButton;
	private ListView listView;
	/**语音接口*/
	private RecognizerDialog isrDialog;
	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;
	/**是否Net请求中*/
	private boolean isLoad=false;
	/**
	 * Stays null until the first phrase is searched, so footer taps do nothing before then.
	 */
	private String searchText=null;
	/**当前数据页数*/
	private int page=1;
	private LoadingView loadingView;
	
	@Override
	protected void onCreate() {
		setContentView(R.layout.voice_song);
	}

	@Override
	protected void initViews() {
		voiceButton=(ImageView)findViewById(R.id.voiceButton);
		listView=(ListView)findViewById(R.id.listView);
	}

	@Override
	protected void initListeners() {
		voiceButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		moreView.setOnClickListener(this);
	}
	
	@Override
	protected void initParams() {
		items=new ArrayList<CacheItem>();
		adapter=new BaseListViewAdapter(items);
		// The footer gets the row background and is added to the list, but stays hidden until a
		// search starts.
		moreViewBg.setBackgroundResource(R.drawable.list_item_bg);
		addListFooter(listView);
		moreViewBg.setVisibility(View.GONE);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void restoreState(Bundle restoreSave) {
		
	}
	
	@Override
	protected void saveState(Bundle outState) {
		
	}
	/**
	 * 设置讯飞语音对话框。
	 */
	private void setIfly(){
		// A new dialog is built on each tap of the voice button.
		isrDialog = new RecognizerDialog(this, "appid=YOUR_APP_ID");
		isrDialog.setEngine( "sms", null, null );
		isrDialog.setListener(recognizerDialogListener);
		isrDialog.show(); 
	}
	RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		// One buffer collects every batch of a phrase and is emptied once the last batch arrives.
		StringBuffer result = new StringBuffer();
		
		@Override
		public void onEnd( SpeechError error ) {
			// A null error is a normal end and shows nothing.
			if(error!=null){
				AppEngine.toastShow(context, "出错啦！");
			}
		}
		@Override
		public void onResults( ArrayList<RecognizerResult> results, boolean isLast ) {
			// Batches keep arriving until isLast; only then is the whole phrase used.
			for( RecognizerResult r : results ) {
				result.append(r.text);
			}
			if(!isLast){
				return;
			}
			String msg = result.toString().trim();
			result.delete(0, result.length());
			// Drops "。" and "！", so "月亮代表我的心。" becomes "月亮代表我的心".
			msg = msg.replaceAll("。", "").replaceAll("！","");
			// An empty phrase, or one spoken while a request is running, is dropped.
			if(msg.length()!=0 && !isLoad){
				// A new spoken phrase starts again from page 1 when no request is pending.
				page=1;
				loadDaa(msg);
			}
		}
	};
	
	/**
	 * 加载数据。
	 * @param searchText
	 */
	private void loadDaa(String searchText){
		// Only one request runs at a time; calls made meanwhile are dropped, not queued.
		if(isLoad==true){
			return;
		}
		this.searchText=searchText;
		isLoad=true;
		// The first page shows "搜索中..." in the footer while the request runs.
		if(page==1){//第一页进行特殊处理。
			more_text.setText("搜索中...");
			moreViewBg.setVisibility(View.VISIBLE);
		}
		// The list is cleared only for the first page, so each "more" page is added to the last one.
		if(page==1){
			items.clear();
			adapter.notifyDataSetChanged();
		}
		ServiceValuePair params=new ServiceValuePair("songListByText");
		params.put("ktvCode", BaseData.roomInfo.ktvCode);
		params.put("roomCode", BaseData.roomInfo.roomCode);
		// The page number is sent as a string.
		params.put("page", ""+this.page);
		params.put("text", searchText);
		NetServers.loadURL(context, params,serviceListener);
	}
	
	/**网络请求事件监听器*/
	private final List<CacheItem> newItems=new ArrayList<CacheItem>();
	private NetServers.ServersDataListener serviceListener=new NetServers.ServersDataListener() {
		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// On success the footer turns into "更多..." and page advances, so the next footer tap
			// asks for the following page.
			isLoad=false;
			moreBar.setVisibility(View.GONE);
			if(result){
				more_text.setText("更多...");
				moreViewBg.setVisibility(View.VISIBLE);
				page++;
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			// Shows the no-match toast only when the list is still empty, so a failed later page
			// with earlier rows shows none.
			if(items.size()==0){
				AppEngine.toastShow(context,"没有匹配歌曲!");
			}
			if(res!=null){
				AppEngine.loadMoreToast(context,res.code);
			}
		}
		@Override
		public boolean result(BaseResultJson res,Object bindData) {
			boolean added=false;
			newItems.clear();
			if(res!=null){
				// added is true only when the reply body parses to a non-empty list.
				List<SingerTextInfo> list=res.getListBody(SingerTextInfo.class);
				if(list!=null){
					if(list.size()!=0){
						for(SingerTextInfo info:list){
							SingerTextItem item=new SingerTextItem(context, true);
							item.data=info;
							newItems.add(item);
						}
						added=true;
					}
				}
			}
			return added;
		}
		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			if(isFinish){
				return true;
			}
			return false;
		}
	}; 
	
	@Override
	public void onClick(View v) {
		if(v==voiceButton){
			setIfly();
		}else if(v==moreView){
			if(searchText!=null){
				loadDaa(this.searchText);
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Rows have no header, so position indexes items directly.
		final SingerTextItem item=(SingerTextItem) items.get(position);
		requestSong(item.data.sid);
	}
	
	/**
	 * 请求单曲。
	 * @param sid
	 */
	private void requestSong(final String sid) {
		// The loading dialog is created on first use and reused for later song requests.
		if (loadingView == null) {
			loadingView = new LoadingView(context);
		}
		loadingView.setMessage("请求中...");
		loadingView.show();
		// run sends the song id with the room codes and returns the server's Boolean; result
		// closes the dialog and toasts the success or failure string.
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				return NetServers.requestSong(sid, BaseData.roomInfo.ktvCode,BaseData.roomInfo.roomCode);
			}

			@Override
			protected void result(Boolean result) {
				loadingView.dismiss();
				AppEngine.toastShow(context,result ? R.string.requestSongSuccess: R.string.requestSongFlunk);
			}
		});
	}
	
}
