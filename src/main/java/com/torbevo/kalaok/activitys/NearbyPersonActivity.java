/*
 * Lists nearby users in two pull-to-refresh lists: the left list requests sex "0" and the right
 * list requests sex "1". A swipeable gallery switches between them, and the selected index drives
 * the cursor animation and the header text colours. Each list has its own item list, adapter,
 * bitmap manager, page counter and in-flight flag. loadData sends a nearbyUser request with the
 * stored location and that list's page, and PsersonServers parses the reply in result and updates
 * rows in resultUI. Pull-to-refresh reloads from page 1, the footer row loads the next page, and a
 * tab that is empty when selected is fetched then.
 */
package com.torbevo.kalaok.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.tools.ScreenAdapter;
import com.base.views.MyNewGallery;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.NearbyPersosnItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.views.PullToRefreshBase;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.ViewAnim;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: NearbyPersonActivity
 * @Description: 附件达人页面
 */
@UmengName("附件达人页面")
public class NearbyPersonActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener {
	@Override
	protected void onCreate() {
		setContentView(R.layout.nearby_person);
	}

	/**
	 * Left list (sex "0", the woman* fields); toListView2 is the right list (sex "1", the man*
	 * fields).
	 */
	private PullToRefreshListView toListView;
	private PullToRefreshListView toListView2;
	private ListView listView, listView2;
	/** 左边指标线 */
	private View flagCursor;
	/** 左边触屏切换 */
	private MyNewGallery gallery;
	/** 左边item位置,0|1 */
	private int position = 0, standWidth = 160,womanPage =1,manPage = 1;
	/** 初始化控件 */
	@Override
	protected void initViews() {
		// Each list gets its own inflated footer, so the two lists can show and hide their
		// progress bars and backgrounds independently.
		leftMore = getLayoutInflater().inflate(R.layout.list_more, null);
		leftMoreBg = leftMore.findViewById(R.id.list_more_bg);
		leftMoreBg.setBackgroundResource(R.drawable.list_item_bg);
		leftBar = (ProgressBar) leftMore.findViewById(R.id.progressBar);
		rightMore = getLayoutInflater().inflate(R.layout.list_more, null);
		rightMoreBg = rightMore.findViewById(R.id.list_more_bg);
		rightMoreBg.setBackgroundResource(R.drawable.list_item_bg);
		rightBar = (ProgressBar) rightMore.findViewById(R.id.progressBar);
		toListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = toListView.getRefreshableView();
		toListView2 = (PullToRefreshListView) findViewById(R.id.listView2);
		listView2 = toListView2.getRefreshableView();
		womanHeadTest = (TextView) findViewById(R.id.ktvLeftText);
		manHeadTest = (TextView) findViewById(R.id.ktvRightText);
		flagCursor = findViewById(R.id.flagCursor);
		gallery = (MyNewGallery)findViewById(R.id.gallery);
		gallery.setSpan(false);
	}

	/** 初始化侦听 */
	@Override
	protected void initListeners() {
		toListView.setOnRefreshListener(this);
		toListView2.setOnRefreshListener(this);
		leftMore.setOnClickListener(this);
		rightMore.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView2.setOnItemClickListener(this);
		womanHeadTest.setOnClickListener(this);
		manHeadTest.setOnClickListener(this);
		findViewById(R.id.headViewbg).setOnClickListener(this);
		gallery.setOnNewGallerySelectItemListener(gallerListener);
	}

	/**
	 * One bitmap manager per list, handed to every row item built for that list.
	 */
	private BitmapSoftManager womanManager, manManager;
	private BaseListViewAdapter manAdapter, womanAdapter;
	/** 加载更多控件 */
	private View leftMore, rightMore, leftMoreBg, rightMoreBg;
	private ProgressBar leftBar, rightBar;
	private TextView womanHeadTest , manHeadTest ;
	private ArrayList<CacheItem> manItems, womanItems;

	/** 初始化参数 */
	@Override
	protected void initParams() {
		womanManager = new BitmapSoftManager();
		manManager = new BitmapSoftManager();
		
		ViewGroup.LayoutParams flagPara = flagCursor.getLayoutParams();
		// The cursor spans half the screen, one tab. Tab i sits at i * standWidth, so on a 720 px
		// wide screen the cursor moves between 0 and 360.
		flagPara.width = ScreenAdapter.newScreenAdapter(context).getWidth() / 2;
		standWidth = flagPara.width;
		flagCursor.setLayoutParams(flagPara);
		
		womanItems = new ArrayList<CacheItem>();
		manItems = new ArrayList<CacheItem>();
		womanAdapter = new BaseListViewAdapter(womanItems);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(leftMore, null, true);
		listView.setAdapter(womanAdapter);

		manItems = new ArrayList<CacheItem>();
		manAdapter = new BaseListViewAdapter(manItems);
		listView2.addFooterView(rightMore, null, true);
		listView2.setAdapter(manAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		KtvApplication.getInstance().slidingMenu.addSlidingMenuMoveListener(gallery);
		// Only the left list is loaded on resume; the right list is loaded the first time its tab
		// is selected while empty.
		if (womanItems.size() == 0) {
			loadData(false, true);
		}
		gallery.setLayoutParams(gallery.getLayoutParams());
		// Animates from 0 to the current tab's offset, putting the cursor back under the selected
		// tab after the layout is rebuilt.
		ViewAnim.setClickTabsAnim(flagCursor,0, position * standWidth);//移动效果
	}

	/**
	 * True while a request for that list is out; set in loadData and cleared in resultUI whatever
	 * the outcome.
	 */
	private boolean womanLoad = false, manLoad = false;

	/**
	 * isTop = true restarts at page 1 and hides the footer background while refreshing. The
	 * progress bar is shown before the in-flight check, so a repeated call still shows it but
	 * sends nothing.
	 */
	private void loadData(boolean isTop, boolean woman) {
		if(woman){
			leftBar.setVisibility(View.VISIBLE);
			if(womanLoad){
				return;
			}else {
				womanLoad = true;
			}
			if(isTop){
				womanPage = 1;
				leftMoreBg.setVisibility(View.GONE);
			}
		}else {
			rightBar.setVisibility(View.VISIBLE);
			if(manLoad){
				return;
			}else {
				manLoad = true;
			}
			if(isTop){
				manPage = 1;
				rightMoreBg.setVisibility(View.GONE);
			}
		}
		ServiceValuePair params = new ServiceValuePair("nearbyUser");
		params.put("longitude", UserAddressInfo.getMyInfo().longitude);
		params.put("latitude", UserAddressInfo.getMyInfo().latitude);
		// The woman flag picks the sex value and the page counter, and is passed as bindData so
		// resultUI knows which list the reply belongs to.
		params.put("sex", woman ? "0" : "1");
		params.put("page", woman ? womanPage : manPage);//第几页;
		NetServers.loadURL(context, params, woman, new PsersonServers(isTop));
	}

	private MyNewGallery.OnNewGallerySelectItemListener gallerListener =new MyNewGallery.OnNewGallerySelectItemListener(){

		@Override
		public void selectItem(int _position) {
			// Reselecting the same tab does nothing. Otherwise the cursor moves from the old
			// offset to the new one, and the data is fetched or the list is redrawn.
			if (position != _position) {
				ViewAnim.setClickTabsAnim(flagCursor, position * standWidth, standWidth * _position);
				position = _position;
				setSwichMode();
				switch (_position) {
				case 0:
					if (womanItems.size() == 0) {
						loadData(false, true);
					} else {
						womanAdapter.notifyDataSetChanged();
					}
					break;

				case 1:
					if (manItems.size() == 0) {
						loadData(false, false);
					} else {
						manAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
		
	};
	
	/**
	 * The selected header gets the highlight colour and the other turns gray.
	 */
	public void setSwichMode(){
		if(position==0){
			womanHeadTest.setTextColor(Color.parseColor("#FE247F"));
			manHeadTest.setTextColor(Color.GRAY);
		}else {
			womanHeadTest.setTextColor(Color.GRAY);
			manHeadTest.setTextColor(Color.parseColor("#FE247F"));			
		}
	}
	
	
	protected void restoreState(Bundle restoreSave) {

	}

	protected void saveState(Bundle outState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NearbyPersosnItem item ;
		// 列表上面有下拉刷新的头部，行号要减去它
		position -= ((ListView) parent).getHeaderViewsCount();
		// The clicked ListView is compared by identity to pick the item list.
		if(parent== listView){
			item = (NearbyPersosnItem) womanItems.get(position);
		}else {
			item = (NearbyPersosnItem) manItems.get(position);
		}
		KtvUserInfoActivity.startActivity(context, item.data, true);
	}

	@Override
	public void onClick(View v) {
		// Footer clicks load the next page of their list, without resetting.
		if (v == leftMore) {
			loadData(false, true);
		} else if (v == rightMore) {
			loadData(false, false);
		}else if(v==womanHeadTest){
			gallery.snapToScreen(0);
		}else if (v==manHeadTest){
			gallery.snapToScreen(1);
		}
	}

	/**
	 * One instance per request, holding that request's isTop flag and the rows parsed in result
	 * for resultUI to use.
	 */
	private class PsersonServers implements NetServers.ServersDataListener {
		private List<KtvPersosnInfo> list;
		private boolean isTop =false;
		public PsersonServers(boolean isTop) {
			this.isTop =isTop;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			// Returns the inherited isFinish flag to NetServers.
			return isFinish;
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Only code 100 is parsed. A parsing exception leaves list null, so the method reports
			// failure.
			if (res.code == 100) {
				try {
					list = res.getListBody(KtvPersosnInfo.class);
				} catch (Exception e) {

				}
			}
			return res.code == 100 && list != null;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// bindData is the woman flag passed by loadData.
			boolean woman =(Boolean)bindData;
			
			// The refresh, progress bar and in-flight flag are reset before the result check, so a
			// failed request still frees the list for another load.
			if(woman){
				leftMoreBg.setVisibility(View.VISIBLE);
				toListView.onRefreshComplete();
				leftBar.setVisibility(View.GONE);
				womanLoad =false;
			}else{
				toListView2.onRefreshComplete();
				rightMoreBg.setVisibility(View.VISIBLE);
				rightBar.setVisibility(View.GONE);
				manLoad =false;
			}
			if (result) {
				if(woman){
					// A refresh clears old rows before appending, so page 1 replaces the list
					// instead of extending it.
					if(isTop){
						womanItems.clear();
					}
					if(list!=null){
						for (KtvPersosnInfo data : list) {
							NearbyPersosnItem item = new NearbyPersosnItem(context, womanManager);
							// birthday is multiplied by 1000 before use as a date, so it is taken
							// as seconds. Zero or negative values leave constellation and age
							// unset.
							if(data.birthday>0){
								data.constellation = Tools.getConstellation(Tools.getConstellationDate(data.birthday*1000));
								data.age = ""+Tools.getAge(new Date(data.birthday*1000));
							}
							item.data = data;
							womanItems.add(item);
						}
					}
					// The page advances only after a successful reply, so a failed page is
					// requested again next time.
					womanPage ++ ;
					womanAdapter.notifyDataSetChanged();
				}else {
					if(isTop){
						manItems.clear();
					}
					if(list!=null){
						for (KtvPersosnInfo data : list) {
							NearbyPersosnItem item = new NearbyPersosnItem(context, manManager);
							if(data.birthday>0){
								data.constellation = Tools.getConstellation(Tools.getConstellationDate(data.birthday*1000));
								data.age = ""+Tools.getAge(new Date(data.birthday*1000));
							}
							item.data = data;
							manItems.add(item);
						}
					}
					manPage++ ;
					manAdapter.notifyDataSetChanged();
				}
			}
			// Runs for every reply, successful or not, with the response code.
			AppEngine.loadMoreToast(context, res.code);
		}
	}

	@Override
	public void onRefresh(View view) {
		// The pulled view decides which list reloads from page 1.
		if(view== toListView)
			loadData(true, true);
		 else if(view== toListView2)
			loadData(true, false);
	}
}
