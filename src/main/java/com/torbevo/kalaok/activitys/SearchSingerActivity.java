/*
 * Shows a paged list of singers for the type and language passed in the intent, narrowed by A–Z
 * letter buttons built at runtime. initViews finds the title and list that initParams then fills,
 * so initViews must run first; initParams sends the first request. requestSingerInfo sends a
 * "singerList" query with the room codes, page, letter and language, and registers a fresh
 * NetListener as currentListener. That listener's result turns the reply into rows kept on the
 * listener; resultUI appends them and advances page only while it is still the current listener.
 * The list footer loads the next page, and tapping a row opens that singer's songs.
 */
package com.torbevo.kalaok.activitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.items.SongScoreItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按歌手分类列表页面
 * 
 */
@UmengName("分类格式列表页面")
public class SearchSingerActivity extends BaseActivity implements View.OnClickListener{
	private LoadingView loadingView;
	private ListView listView;
	/** 更多Veiw */
	private View moreView;
	/** 更多Bar */
	private ProgressBar barView;
	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;
	private ViewGroup viewGroup;
	/**
	 * Each entry becomes one button whose tag holds the letter; a tap sends it lowercased, so "B"
	 * is sent as "b".
	 */
	String[] lettes = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	/**
	 * 1-based page of the next request: reset to 1 for a new list and raised only in resultUI
	 * after rows arrive.
	 */
	private int page = 1;
	private TextView titleView;
	private BitmapSoftManager manager=null;
	/**
	 * The first request from initParams sends this default as "A", while later letter taps store
	 * the lowercase form.
	 */
	private String letter="A";
	/**
	 * Set when any request starts; cleared only by the reply of the listener that is still
	 * current.
	 */
	private boolean isLoad=false;
	private String type;
	private String lang;
	/**
	 * Identity check target: resultUI ignores every listener except the one created by the latest
	 * request.
	 */
	private NetListener currentListener;
	@Override
	protected void onCreate() {
		setContentView(R.layout.singer_select_song_serach_song);
		KtvApplication.getInstance().addPack(this);
	}

	@Override
	protected void initViews() {
		titleView=(TextView)findViewById(R.id.title);
		findViewById(R.id.backButton).setOnClickListener(this);
		viewGroup=(ViewGroup)findViewById(R.id.letter_search_singer);
		// Inflates one letter layout per entry of lettes and adds it to the letter bar in alphabet
		// order.
		for(int i=0;i<lettes.length;i++){
			View view = LayoutInflater.from(this).inflate(R.layout.singer_select_song_serach_song_letters, null);
			Button tempButton=(Button) view.findViewById(R.id.letter);
			tempButton.setText(lettes[i]);
			view.setTag(lettes[i]);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching letter restarts at page 1; a load still running is superseded
					// and its reply is ignored.
					letter=v.getTag().toString().toLowerCase();
					page=1;
					requestSingerInfo(true, letter);
				}
			});
			viewGroup.addView(view);
		}
		listView=(ListView)findViewById(R.id.listview);
		moreView = getLayoutInflater().inflate(R.layout.list_more, null);
		moreView.setOnClickListener(this);
		barView = (ProgressBar) moreView.findViewById(R.id.progressBar);
		// Footer taps reach onClick through moreView's own listener, where they ask for the next
		// page.
		listView.addFooterView(moreView,null,true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// With no header view, a row's position indexes items directly.
				SongScoreItem item = (SongScoreItem) items.get(position);
				SongListBySingerActivity.startActivity(context, item.data.singerName,
						item.data.pic);
			}
		});
	}

	@Override
	protected void initListeners() {
		listView.setOnScrollListener(onScrollListener);
	}

	@Override
	protected void initParams() {
		loadingView = new LoadingView(context);
		loadingView.setMessage("加载中...");
		type=getIntent().getStringExtra("search_singer_type");
		lang=getIntent().getStringExtra("search_singer_LANG");
		// Title is lang followed by type; a missing extra shows up as the text "null".
		titleView.setText(lang+type);
		items=new ArrayList<CacheItem>();
		manager = new BitmapSoftManager();
		adapter=new BaseListViewAdapter(items);
		listView.setAdapter(adapter);
		requestSingerInfo(true, letter);
	}

	/**
	 * 请求歌手信息
	 * 
	 * @param isNewAdapter
	 */
	private void requestSingerInfo(final boolean isNewAdapter,final String letter) {
		// Drops a "more" call while a request is pending; a new list replaces the pending request.
		if(isLoad==true&&!isNewAdapter){
			return;
		}
		isLoad=true;
		barView.setVisibility(View.VISIBLE);
		// A new list empties the rows at once and shows the loading dialog; a "more" request keeps
		// the rows and shows only the footer bar.
		if (isNewAdapter) {
			items.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			loadingView.show();
		}
		ServiceValuePair pair = new ServiceValuePair("singerList");
		pair.put("type", this.type);
		pair.put("ktvCode", BaseData.roomInfo.ktvCode);
		pair.put("roomCode", BaseData.roomInfo.roomCode);
		pair.put("page", page);
		if(letter!=null){
			pair.put("letter", letter);
		}
		if(lang!=null){
			pair.put("lang", lang);
		}
		// Replacing currentListener here makes any reply still in flight for an older request be
		// ignored.
		currentListener=new NetListener(letter);
		NetServers.loadURL(context,pair, isNewAdapter, currentListener);
	}
	private class NetListener implements NetServers.ServersDataListener{
		private String letter;
		/**
		 * Rows are gathered per request, so replies from different requests never mix their rows.
		 */
		private final List<CacheItem> newItems=new ArrayList<CacheItem>();
		public NetListener(String letter){
			this.letter=letter;
		}
		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// Once the activity is finishing, the reply leaves the views untouched.
			if(isFinish){
				return;
			}
			if(this!=currentListener){
				return;
			}
			isLoad=false;
			loadingView.dismiss();
			barView.setVisibility(View.GONE);
			String nowLetter=SearchSingerActivity.this.letter;
			if(result){
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			// Page advances only when rows were added and the reply belongs to the letter still
			// selected.
			if(result&&nowLetter!=null&&nowLetter.equals(letter)){
				page++;
			}
		}
		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			boolean added=false;
			// Rows count only for reply code 100 and a non-empty body; a parse exception leaves
			// list null, so result is false and page stays.
			if (res != null && res.code == 100) {
				List<SingerInfo> list = null;
				try {
					list = res.getListBody(SingerInfo.class);
				} catch (Exception e) {
				}
				if(list!=null){
					if(list.size()!=0){
						for(SingerInfo info:list){
							SongScoreItem item=new SongScoreItem(context, manager);
							item.data = info;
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
	}

	
	@Override
	public void onClick(View v) {
		// Compares view ids, so the footer view needs its own id for this branch to match.
		if (v.getId() == moreView.getId()) {
			requestSingerInfo(false, letter);
		}else if(v.getId()==R.id.backButton){
			finish();
		}
	}

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Scroll events go to the bitmap manager, which gets both state changes and scroll
			// positions.
			if(manager!=null){
				manager.onScrollStateChanged(view, scrollState);
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			if(manager!=null){
				manager.onScroll(view);
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		KtvApplication.getInstance().removePack(this);
		// Releases the bitmaps held by the manager once the activity is gone.
		if(manager!=null){
			manager.clearBitmap();
		}
	}
}
