/*
 * Shows the singers of one language: a list of singer rows under a header with three category
 * images and a hot-singer grid, plus a retry/loading footer. bindViews builds the views once and
 * requests recommendations. loadSingers sends page requests whose results SingerListCallback
 * writes back into the package-private fields shared with the callbacks, adapters and click
 * listener beside it. page and loadingSingers keep one singer request in flight at a time, and the
 * page advances only on a changed result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.base.parser.net.RequestCacheUtils;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.picksong.SearchSingerFragment;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingerListPanel extends BaseInflatedView implements
		View.OnClickListener {

	/**
	 * Singer rows behind the list adapter; because of the header view, list position p maps to
	 * entry p-1.
	 */
	public ArrayList<ListItem> itemList;
	ListView listView;
	View footerView;
	private View loadingFooter;
	ProgressBar progressBar;
	GridView hotGrid;
	/**
	 * Up to 8 first-page singers for the hot grid, set by SingerListCallback; null until page 1
	 * arrives.
	 */
	List<SingerInfo> singerInfos;

	ChatMsgAdapter adapter;

	WindowHintView hintView;
	/**
	 * Guards the one-time view setup in bindViews.
	 */
	private boolean inited = false;
	private boolean pendingLoad = false;
	/**
	 * Set before the recommendation request and reset by RecommendSingerCallback, so bindViews
	 * requests again until a list arrives.
	 */
	boolean recommendLoaded = false;
	/**
	 * Next singer page to request, starting at 1; SingerListCallback increments it after each
	 * changed result.
	 */
	int page = 1;
	ContainerFragment container = null;

	private LoadMoreListener loadMoreListener = new SingerListLoadMoreListener(
			this);
	private ResultListener recommendCallback = new RecommendSingerCallback(this);
	/**
	 * True while a singer request is pending; loadSingers sends nothing new until
	 * SingerListCallback clears it.
	 */
	boolean loadingSingers = false;
	private ResultListener singerListCallback = new SingerListCallback(this);
	BaseAdapter gridAdapter = new SingerGridAdapter(this);
	private AdapterView.OnItemClickListener itemClickListener = new SingerItemClickListener(
			this);
	/**
	 * Header category images keyed by their view tag and matched against each recommended singer's
	 * source.
	 */
	Map<String, ImageView> photoViews = new HashMap<String, ImageView>();
	Context context;
	String lang;

	public SingerListPanel(Activity activity, int viewId,
			String langaugeDescription, Fragment parentFragment) {
		super(activity, R.layout.listview_layout_photo_bar);
		context = activity;
		this.lang = langaugeDescription;
		if (parentFragment instanceof ContainerFragment) {
			container = (ContainerFragment) parentFragment;
		}
	}

	@SuppressWarnings({ "deprecation" })
	@Override
	public final void bindViews(View view) {

		if (!inited) {
			inited = true;

			itemList = new ArrayList<ListItem>();
			adapter = new ChatMsgAdapter(itemList);

			LayoutInflater inflater = LayoutInflater.from(context);

			listView = (ListView) view.findViewById(R.id.lv_music_singer);

			footerView = inflater.inflate(R.layout.footer_view, null);
			progressBar = (ProgressBar) footerView
					.findViewById(R.id.progressBar);
			loadingFooter = footerView.findViewById(R.id.loading_load_more);
			loadingFooter.setBackgroundResource(R.drawable.loading_load_more);

			View headerView = inflater.inflate(
					R.layout.history_and_photo_v2_layout, null);

			ImageView imageView = (ImageView) headerView
					.findViewById(R.id.imgV_mainmenu_pick_song_photo1);
			imageView.setOnClickListener(this);
			// Each header image must carry a tag in the layout, because the tag's string becomes
			// its key in photoViews.
			photoViews.put(imageView.getTag().toString(), imageView);

			imageView = (ImageView) headerView
					.findViewById(R.id.imgV_mainmenu_pick_song_photo2);
			imageView.setOnClickListener(this);
			photoViews.put(imageView.getTag().toString(), imageView);

			imageView = (ImageView) headerView
					.findViewById(R.id.imgV_mainmenu_pick_song_photo3);
			imageView.setOnClickListener(this);
			photoViews.put(imageView.getTag().toString(), imageView);
			hotGrid = (GridView) headerView
					.findViewById(R.id.gridVmainmenu_pick_song_hot_singer);
			hotGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// Adding the header makes list position 0 the header, which shifts every row position
			// by one.
			listView.addHeaderView(headerView, null, true);

			listView.addFooterView(footerView, null, true);
			footerView.setOnClickListener(this);

			listView.setOnItemClickListener(itemClickListener);
			hotGrid.setOnItemClickListener(itemClickListener);

			listView.setAdapter(adapter);

			hintView = (WindowHintView) view
					.findViewById(R.id.view_singer_list_window_hint);
			hintView.setClickListener(this);

			ListScrollDispatcher scrollListener = new ListScrollDispatcher(
					this.loadMoreListener);
			listView.setOnScrollListener(scrollListener);
		}

		// Requested on each bind until the callback confirms a list; the request goes through the
		// long read-write cache.
		if (!recommendLoaded) {

			recommendLoaded = true;

			ApiRequest request = new ApiRequest("recommendSinger");
			if (UserSession.isInRoom()) {
				request.putString("ktvCode",
						UserSession.room.ktvCode);
				request.putString("roomCode",
						UserSession.room.roomCode);
			}
			request.putString("lang", lang);
			ApiClient.send(request, RequestCacheUtils.RequestType.CACHE_RW_LONG, null,
					this.recommendCallback);
		}
	}

	/**
	 * Attaches the grid adapter only once singerInfos has entries, because the adapter's getCount
	 * reads that list.
	 */
	public final void refreshGrid() {
		if (singerInfos != null && singerInfos.size() != 0) {
			hotGrid.setAdapter(gridAdapter);
		}
		hotGrid.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Shows the loading state on every call, but sends a request only when none is pending. Page 1
	 * goes through the long read-write cache; later pages are sent without cache options.
	 */
	public final void loadSingers(String language) {

		this.progressBar.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.GONE);
		MoreBgView.showLoading(footerView, listView, adapter, page,
				itemList.size());

		if (!loadingSingers) {

			loadingSingers = true;
			// Stored so that retries from the footer, the hint button and load-more reuse this
			// language.
			this.lang = language;

			ApiRequest singerInfoApi = new ApiRequest("singerList");

			if (UserSession.isInRoom()) {
				singerInfoApi.putString("ktvCode",
						UserSession.room.ktvCode);
				singerInfoApi.putString("roomCode",
						UserSession.room.roomCode);
			}

			singerInfoApi.putString("lang", language);
			singerInfoApi.putInt("page", page);

			if (1 == page) {
				ApiClient.send(singerInfoApi, RequestCacheUtils.RequestType.CACHE_RW_LONG, null,
						this.singerListCallback);
			} else {
				ApiClient.send(singerInfoApi, this.singerListCallback);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The hint's OK button and the footer both retry the current page.
		if (v == hintView.okButton || v == footerView) {
			if (StrUtils.isNotBlank(lang)) {
				loadSingers(lang);
			}
		} else {
			switch (v.getId()) {
			case R.id.imgV_mainmenu_pick_song_photo1: {

				openSingerCategory(
						context.getString(R.string.ktv_hostess_singer),
						lang);
			}
				break;
			case R.id.imgV_mainmenu_pick_song_photo2: {
				openSingerCategory(
						context.getString(R.string.ktv_chinese_singer),
						lang);

			}
				break;
			case R.id.imgV_mainmenu_pick_song_photo3: {
				openSingerCategory(context.getString(R.string.ktv_hongkong_singer),
						lang);
			}
				break;
			default: {

			}
				break;
			}
		}
	}

	/**
	 * Opens SearchSingerFragment for the tapped header category with the panel's language; nothing
	 * opens without a container.
	 */
	private void openSingerCategory(String songSource, String lang) {

		Bundle bundle = new Bundle();
		bundle.putString("search_singer_type", songSource);
		bundle.putString("search_singer_LANG", lang);
		SearchSingerFragment f = new SearchSingerFragment();
		f.setArguments(bundle);

		if (container != null) {
			container.addFragment(f);
		}
	}

}
