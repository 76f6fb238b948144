/*
 * Drives a three-page swipeable screen about the room's current singer: page 0 shows that singer's
 * profile, photo grid and a paged footprint list, page 1 shows the song now playing with its
 * avatar, and page 2 lists the users in the room. A handler runs a poll loop that checks a
 * song-change URL every ten seconds on eService. When the check reports a change, all three pages
 * are marked stale and the song page reloads into the shared BaseData.nowSingerInfo, which the
 * other pages read. refreshUI loads a page only while its isNeedRefresh flag is set and then
 * clears the flag, while onResume restarts polling and onPause pauses it. Sending a gift opens a
 * dialog whose gift list comes either from the server or from a copy saved earlier, split into
 * pages of eight.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.cache.bitmap.ImageCacheManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.manager.SDCardManager;
import com.base.tools.LengthUtils;
import com.base.views.SlidingMenu.SlidingMenuMoveListener;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.adapter.PhotosAdapter;
import com.torbevo.kalaok.adapter.SingerGridViewAdapter;
import com.torbevo.kalaok.adapter.SingerGridViewAdapter.AdapterInfoBean;
import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.data.RoomDataManager;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.FootMarkInfo;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.FootMarkItem;
import com.torbevo.kalaok.items.NowSingerInfo;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.NetServers.ServersDataListener;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.utils.LogUtil;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前演唱类
 * 
 */
@UmengName("当前演唱页面")
public class EnterCompActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points at the dying instance, so
	 * a newer instance's reference survives an older one's destruction.
	 */
	public static EnterCompActivity activity; // 同步更新歌曲脏数据
	/**
	 * Gifts per dialog page. The page count is a ceiling division, so 20 gifts give 20 / 8 + 1 = 3
	 * pages, while 16 give exactly 2.
	 */
	private final int SHOW_GIFT_TATOL = 8; // 每页显示礼物的个数
	/**
	 * Delay in milliseconds between the end of one song check and the next. The next check is
	 * queued only when the previous one ran with both roomInfo and nowSingerInfo set.
	 */
	private final long REFRESH_TIME = 10 * 1000; // 歌曲和用户刷新时间间隔
	/**
	 * One flag per pager page (0 profile, 1 song, 2 users). refreshUI loads a page only while its
	 * flag is true and then sets it false; onCreate clears index 1 when a singer with a nonzero
	 * uid is already known.
	 */
	private boolean[] isNeedRefresh = new boolean[] { true, true, true }; // 用于判断是否需要刷新
	/**
	 * The three page indicator views; refreshUI enlarges the one at position and marks it
	 * selected.
	 */
	private List<View> pointList;
	private DisplayMetrics dm;
	private ViewPager viewPager;
	private List<View> viewList;
	/**
	 * True from onResume until onStop; callResume reloads only while it is set.
	 */
	private boolean isResume = false;
	private BaseListViewAdapter mFootMarkAdapter;
	/** 留个脚印的Item */
	private ArrayList<CacheItem> footMarkItems;
	/** 缓存管理 */
	private BitmapSoftManager manager;
	/** 标示是否处于绑定 */
	private boolean isNeedBind;
	/** 获取图片的宽和高 */
	private int standWidth = 100, standHeight = 100;
	/**
	 * Index of the page being shown. It picks the highlighted indicator and, through
	 * slidingMenuMoveListener, lets the sliding menu move only on page 0.
	 */
	public int position = 0;
	/** 我的信息 */
	private GridView view1GridView;
	/**
	 * Still null when initViews binds the photo grid; refreshUI(0) creates it on first use and
	 * binds it again.
	 */
	PhotosAdapter mPhotosAdapter;
	private View view1HeadView;
	/**
	 * Rounded profile avatar shown on page 0, kept with the URL it came from so a repeat of the
	 * same URL skips the download.
	 */
	private Bitmap cropBitmap = null;
	private String cropFaceUrl = null;
	/**
	 * Footer row of the footprint list; onClick recognises it by identity and requests the next
	 * page.
	 */
	private View footMarkMoreBg;
	private ProgressBar footMarkMoreBar;
	/**
	 * Raw photos JSON last rendered. The gallery is rebuilt only when the server sends a different
	 * string.
	 */
	private String nowUserPhotosData = null;
	/**
	 * One inflated page per eight gifts, recreated at the start of each showGift call.
	 */
	private List<View> giftItemViewList;
	/**
	 * Runs the song-check requests. onCreate gives it one worker and onStart replaces it with a
	 * cached pool.
	 */
	private ExecutorService eService;
	View.OnClickListener roomUseroOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the KtvPersosnInfo that getUserList attaches to each user row.
			KtvPersosnInfo kpi = (KtvPersosnInfo) v.getTag();
			RoomController.startUserInfo(EnterCompActivity.this,
					String.valueOf(kpi.uid).toString(), kpi);
		}
	};

	/** 是否加载当前演唱页面 */
	private boolean isLoadNowSinger = false;
	/** 是否暂停轮询 */
	private boolean isPollPaused = false;
	/** 更新歌曲和用户 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {// 更新当前演唱
				// Poll guard: stops when finishing, while paused, after the executor is shut down,
				// or when a check is already in flight, so at most one poll chain runs.
				if (isFinishing() || eService.isShutdown() || isLoadNowSinger || isPollPaused) {
					return;
				}
				// Set before the task is handed to the executor, so a second message 1 arriving
				// meanwhile returns at the guard above.
				isLoadNowSinger = true;
				eService.execute(new Runnable() {
					@Override
					public void run() {
						// If either global is null, the chain ends without a reschedule; only
						// resetRefreshUI starts it again.
						if (BaseData.roomInfo != null && BaseData.nowSingerInfo != null) {
							// The time of the song currently shown is sent so the server can tell
							// whether the song has changed since then.
							String path = Const.SERVER_URL + "/nowSongCheck?ktvCode="
									+ BaseData.roomInfo.ktvCode
									+ "&roomCode="
									+ BaseData.roomInfo.roomCode + "&time="
									+ BaseData.nowSingerInfo.time;
							LogUtil.println(path);
							HttpGet httpGet = new HttpGet(path);
							HttpClient httpClient = new DefaultHttpClient();
							try {
								HttpResponse httpResp = httpClient
										.execute(httpGet);
								// A non-200 reply triggers no refresh, but the next check is still
								// scheduled below.
								if (httpResp.getStatusLine().getStatusCode() == 200) {
									String result = EntityUtils.toString(
											httpResp.getEntity(), "UTF-8");
									System.out.println("res:" + result);
									// The body counts as a change if it contains the character "1"
									// anywhere, not only when it equals "1".
									if (result != null
											&& result.indexOf("1") != -1) {
										LogUtil.println("更新歌曲");
										// Sent from the worker thread; myHandler handles it on the
										// thread that created it.
										myHandler.sendEmptyMessage(2);
									} else {
										LogUtil.println("没有更新歌曲");
									}
								}
							} catch (ClientProtocolException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								// Runs whether the request succeeded or threw, so each check
								// releases its client's connections.
								httpClient.getConnectionManager().shutdown();
							}
							// Cleared before the delayed message is posted, so that message passes
							// the guard when it arrives ten seconds later.
							isLoadNowSinger = false;
							myHandler.sendEmptyMessageDelayed(1, REFRESH_TIME);
						} else {
							isLoadNowSinger = false;
						}
					}
				});
			} else if (msg.what == 2) {// 刷新UI
				// Pages 0 and 2 are not reloaded here; they load when selected again or when
				// callResume refreshes the current page.
				for (int i = 0; i < isNeedRefresh.length; i++) {
					isNeedRefresh[i] = true;
				}
				refreshUI(1);
			}
		}
	};

	@Override
	protected void onCreate() {
		setContentView(R.layout.entercomp);
		activity = this;
		// With a known singer the song page counts as fresh; otherwise its first refreshUI fetches
		// the song.
		if (BaseData.nowSingerInfo != null && BaseData.nowSingerInfo.uid != 0) {
			isNeedRefresh[1] = false;
		}
		dm = new DisplayMetrics();
		// Screen density from dm converts dp sizes to pixels for the indicators and the gift pager
		// height.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		standWidth = (int) getResources().getDimension(R.dimen.dip_150);
		standHeight = standWidth;
		footMarkItems = new ArrayList<CacheItem>();
		manager = new BitmapSoftManager();
		eService = Executors.newFixedThreadPool(1);
	}

	/**
	 * Marks all pages stale, lifts the pause and starts a check at once. It is called from
	 * onResume.
	 */
	private void resetRefreshUI() {
		for (int i = 0; i < isNeedRefresh.length; i++) {
			isNeedRefresh[i] = true;
		}
		isPollPaused = false;
		// Queued checks are removed before the new one is sent, so at most one message 1 is
		// waiting.
		myHandler.removeMessages(1);
		myHandler.sendEmptyMessage(1);
	}

	/**
	 * Removes queued polls; a poll scheduled later by a request still running on the executor is
	 * ignored until resetRefreshUI.
	 */
	private void pauseRefreshUI() {
		isPollPaused = true;
		myHandler.removeMessages(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		eService = Executors.newCachedThreadPool();
		if (viewPager.getCurrentItem() == 1) {
			initParams();
		}
	}

	@Override
	protected void initViews() {
		LayoutInflater lf = getLayoutInflater();
		lf = LayoutInflater.from(this);
		View view1 = lf.inflate(R.layout.entercomp_item_userinfo, null);
		View view2 = lf.inflate(R.layout.entercomp_item_sing, null);
		View view3 = lf.inflate(R.layout.entercomp_item_users, null);

		// All three pages reuse the ids invite and selectedSong, so onClick handles each button
		// the same way whatever page it is on.
		view1.findViewById(R.id.invite).setOnClickListener(this);
		view2.findViewById(R.id.invite).setOnClickListener(this);
		view3.findViewById(R.id.invite).setOnClickListener(this);

		view1.findViewById(R.id.selectedSong).setOnClickListener(this);
		view2.findViewById(R.id.selectedSong).setOnClickListener(this);
		view3.findViewById(R.id.selectedSong).setOnClickListener(this);

		// Only the song page has the gift button.
		view2.findViewById(R.id.giftll).setOnClickListener(this);

		view3lv = (ListView) view3.findViewById(R.id.userslistview);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewList = new ArrayList<View>();
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		ListView listview = (ListView) viewList.get(0).findViewById(
				R.id.listview);
		view1HeadView = LayoutInflater.from(this).inflate(
				R.layout.entercomp_item_userinfo_top, null);
		// The header is added before the list gets an adapter, which older ListView versions
		// require; the footer in refreshUI follows the same order.
		listview.addHeaderView(view1HeadView);
		view1GridView = (GridView) view1HeadView.findViewById(R.id.gridview);
		view1GridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> paramAdapterView,
							View paramView, int position, long paramLong) {
						// The grid's tag is the list of large-picture URLs stored by
						// addPhotofootMark, and position indexes into it.
						UserPhotoActivity.startActivity(
								EnterCompActivity.this,
								(ArrayList) view1GridView.getTag(), position);
					}
				});
		// mPhotosAdapter is normally still null here; refreshUI(0) sets the real adapter.
		view1GridView.setAdapter(mPhotosAdapter);
		pointList = new ArrayList<View>();
		pointList.add(findViewById(R.id.room_change_iv1));
		pointList.add(findViewById(R.id.room_change_iv2));
		pointList.add(findViewById(R.id.room_change_iv3));

		// Pages come from the fixed viewList, so the same three views are added and removed rather
		// than inflated again.
		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page object is its own view, so identity is the match.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return viewList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView(viewList.get(position));
			}

			@Override
			public int getItemPosition(Object object) {
				// The base class returns POSITION_UNCHANGED, so the pager never rebuilds pages
				// after a notify.
				return super.getItemPosition(object);
			}

			// Adds the page view at child index 0 and returns that view as the page key.
			@Override
			public Object instantiateItem(View collection, int position) {
				((ViewPager) collection).addView(viewList.get(position), 0);
				return viewList.get(position);
			}
		};

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			/*
			 * This method will be invoked when a new page becomes selected.
			 * Animation is not necessarily complete.
			 */
			@Override
			public void onPageSelected(int pageIndex) {
				// Profile and user pages reload on every visit; the song page reloads only when
				// the poll has flagged it.
				if (pageIndex == 2 || pageIndex == 0) {
					isNeedRefresh[pageIndex] = true;
				}
				position = pageIndex;
				switch (position) {
				case 0:
					// The title goes through the MainActivity singleton; the 4 is passed as it
					// stands.
					MainActivity.getInstance().setKTVTitle(
							getString(R.string.package_left_title), 4);
					break;
				case 1:
					MainActivity.getInstance().setKTVTitle(
							getString(R.string.package_center_title), 4);
					break;
				case 2:
					MainActivity.getInstance().setKTVTitle(
							getString(R.string.package_right_title), 4);
					break;
				}
				// Uses position set just above, so the indicators match the new page.
				refreshUI(pageIndex);
			}

			// This method will be invoked when the current page is scrolled. 滚动
			@Override
			public void onPageScrolled(int paramInt1, float paramFloat,
					int paramInt2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The screen opens on the song page, with position and title set here to match.
		viewPager.setCurrentItem(1);
		position = 1;
		MainActivity.getInstance().setKTVTitle(
				getString(R.string.package_center_title), 4);
	}

	/** 刷新页面指示点及指定页的数据 */
	private void refreshUI(int index) {
		for (int i = 0; i < pointList.size(); i++) {
			View pointView = pointList.get(i);
			LayoutParams lp = pointView.getLayoutParams();
			// The current dot is 22dp and the others 20dp; at density 2.0 that is round(44.0) = 44
			// px against 40 px.
			if (i == position) {
				lp.width = Math.round(dm.density * 22);
				lp.height = Math.round(dm.density * 22);
				pointView.setSelected(true);
			} else {
				lp.width = Math.round(dm.density * 20);
				lp.height = Math.round(dm.density * 20);
				pointView.setSelected(false);
			}
			pointView.setLayoutParams(lp);
		}
		// The flag is cleared at the end as soon as the request is issued, whether or not the
		// response later succeeds.
		if (isNeedRefresh[index]) {
			// Each reload builds a new adapter over an empty list; getUserList appends row views
			// to it.
			if (index == 2) {
				// getUserList
				final List<View> roomUserList = new ArrayList<View>();
				BaseAdapter baseAdapter = new BaseAdapter() {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						return roomUserList.get(position);
					}
					@Override
					public long getItemId(int position) {
						return position;
					}
					@Override
					public Object getItem(int position) {
						return position;
					}
					@Override
					public int getCount() {
						return roomUserList.size();
					}
				};
				BaseAdapter currentAdapter = (BaseAdapter) view3lv
						.getAdapter();
				boolean isShow = false;
				// The loading dialog appears only when no rows are showing, so reloading a filled
				// list swaps rows without a dialog.
				if (currentAdapter == null || currentAdapter.getCount() == 0) {
					isShow = true;
				}
				// The empty adapter is installed before the request, so the old rows disappear
				// right away.
				view3lv.setAdapter(baseAdapter);
				getUserList(baseAdapter, roomUserList, isShow);
			} else if (index == 0) {
				// Both adapters are created on first use; the footer and scroll listener are
				// attached just once, together with the footprint adapter.
				if (mPhotosAdapter == null) {
					mPhotosAdapter = new PhotosAdapter(getApplicationContext());
				}
				if (mFootMarkAdapter == null) {
					mFootMarkAdapter = new BaseListViewAdapter(footMarkItems);
					ListView listview = (ListView) viewList.get(0)
							.findViewById(R.id.listview);
					listview.setOnScrollListener(onScrollListener);
					footMarkMoreBg = getLayoutInflater().inflate(
							R.layout.nearby_ktv_more, null);
					footMarkMoreBg.setOnClickListener(this);
					footMarkMoreBar = (ProgressBar) footMarkMoreBg
							.findViewById(R.id.progressBar);
					footMarkMoreBar.setVisibility(View.GONE);
					// The footer is not selectable, but its own click listener still fires.
					listview.addFooterView(footMarkMoreBg, null, false);
					listview.setAdapter(mFootMarkAdapter);
				}
				view1GridView.setAdapter(mPhotosAdapter);
				TextView nametv = (TextView) view1HeadView
						.findViewById(R.id.nametv);
				// The loading dialog is shown only while the profile name is still empty, meaning
				// the header has not been filled yet.
				boolean isShow = LengthUtils.isEmpty(nametv.getText()
						.toString());
				addPhotofootMark(mFootMarkAdapter, mPhotosAdapter, isShow);
			} else if (index == 1) {
				// A dialog is shown when no singer is known or the singer's uid is 1.
				LoadingView bufView = null;
				if (BaseData.nowSingerInfo == null
						|| BaseData.nowSingerInfo.uid == 1) {
					bufView = new LoadingView(EnterCompActivity.this);
					bufView.setMessage(EnterCompActivity.this
							.getString(R.string.get_room_info));
					bufView.show();
				}
				final LoadingView _view_nowSong = bufView;
				ServiceValuePair pair = new ServiceValuePair("nowSong");
				// Requires BaseData.roomInfo to be set; it is dereferenced without a check.
				pair.put("ktvCode", BaseData.roomInfo.ktvCode);
				pair.put("roomCode", BaseData.roomInfo.roomCode);
				NetServers.loadURL(getApplicationContext(), pair,
						new ServersDataListener() {
							@Override
							public boolean prepareRunNet(String url,
									Object bindData) {
								// Returns the activity's inherited isFinish flag to the loader.
								return isFinish;
							}

							@Override
							public void resultUI(BaseResultJson res,
									boolean result, Object bindData) {
								// The dialog is dismissed only if one was shown and the activity
								// is not finishing.
								if (!EnterCompActivity.this.isFinishing()
										&& _view_nowSong != null) {
									_view_nowSong.dismiss();
								}
								// Code 106 replaces the singer with an empty NowSingerInfo and
								// notifies MainActivity; code 105 hands off to the nearby-KTV
								// flow.
								if (res.code == 106) {
									BaseData.nowSingerInfo = new NowSingerInfo();
									MainActivity
											.sendPersonSong(getApplicationContext());
								} else if (res.code == 105) {
									MainActivity
											.sendNearbyKtv(EnterCompActivity.this);
								}
							}

							@Override
							public boolean result(BaseResultJson res,
									Object bindData) {
								// Only code 100 is parsed. A missing key throws JSONException
								// before the assignment below, so the previous singer stays in
								// place.
								if (res.code == 100) {
									String body = res.body.toString();
									try {
										JSONObject object = new JSONObject(
												body);
										NowSingerInfo info = new NowSingerInfo();
										info.total = Integer
												.parseInt(object
														.getString("total"));
										info.rank = object
												.getString("rank");
										info.userName = object
												.getString("username");
										info.singer = object
												.getString("singer");
										info.songName = object
												.getString("songName");
										info.uid = object
												.getInt("uid");
										info.time = object
												.getString("time");
										info.avatar = object
												.getString("avatar");
										// Every field is read first and then published in one
										// assignment. The new time is what the next song check
										// sends.
										BaseData.nowSingerInfo = info;
										MainActivity
												.sendUpdataPackageTitle(getApplicationContext());
										// initParams touches views, so it is posted with
										// runOnUiThread.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												initParams();
											}
										});
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
								return false;
							}
						});

			}
			// Cleared right after the request is issued, not when it completes.
			isNeedRefresh[index] = false;
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initParams() {
		if (BaseData.nowSingerInfo != null) {
			View nowSongView = viewList.get(1);
			TextView totalTV = (TextView) nowSongView
					.findViewById(R.id.room_total);
			if (BaseData.nowSingerInfo != null) {
				// The room total goes through the room_rank_count format string.
				totalTV.setText(String.format(
						getString(R.string.room_rank_count),
						BaseData.nowSingerInfo.total));
			}

			TextView rankTV = (TextView) nowSongView.findViewById(R.id.rank);
			rankTV.setText(BaseData.nowSingerInfo.rank);
			TextView nameTV = (TextView) nowSongView.findViewById(R.id.nametv);
			nameTV.setText(BaseData.nowSingerInfo.userName);
			TextView singerTV = (TextView) nowSongView.findViewById(R.id.singer);
			singerTV.setText(BaseData.nowSingerInfo.singer);
			TextView singNameTV = (TextView) nowSongView
					.findViewById(R.id.sing_name);
			singNameTV.setText(BaseData.nowSingerInfo.songName);
			ImageView iv = (ImageView) nowSongView.findViewById(R.id.faceiv);
			// userface and userAvatar are static, so a bitmap loaded by one instance is reused by
			// the next as long as the avatar URL matches.
			if (userface != null && userAvatar != null
					&& userAvatar.equals(BaseData.nowSingerInfo.avatar)) {
				iv.setImageBitmap(userface);
			} else {
				// An empty avatar URL leaves the current image untouched.
				if (LengthUtils.isNotEmpty(BaseData.nowSingerInfo.avatar)) {
					// The old bitmap is recycled and the cached avatar cleared before the
					// placeholder is set.
					if (userface != null && !userface.isRecycled()) {
						userface.recycle();
					}
					userface = null;
					userAvatar = null;
					iv.setImageResource(R.drawable.morentouxiang);
					loadUserPhoto(BaseData.nowSingerInfo.avatar);
				}
			}
		}
	}


	/**
	 * Rounded avatar of the current singer, shared by every instance; initParams recycles it
	 * before replacing it.
	 */
	public static Bitmap userface;

	/**
	 * URL that userface was built from; it is compared with the singer's avatar before reuse.
	 */
	public static String userAvatar;

	/**
	 * 加载用户头像
	 * 
	 * @param url
	 */
	private void loadUserPhoto(final String url) {
		AppEngine.threadServer
				.submit(new TaskRunnable<Boolean, Void>() {

					private Bitmap photoBitmp;

					@Override
					public Boolean run() {
						// The cache file is named by ImageCacheManager's key for the URL and kept
						// under Const.transientPath, which is created if missing.
						String key = ImageCacheManager.getKey(url);
						boolean isNeedSave = true;
						File dir = new File(Const.transientPath);
						if (!dir.exists()) {
							dir.mkdirs();
						}
						File file = new File(
								Const.transientPath + key);
						Bitmap buff = null;
						// A cached file is loaded and later downscaled; otherwise the URL is
						// loaded and, if an SD card exists, saved as JPEG at quality 100 before
						// use.
						if (file.exists()) {
							isNeedSave = false;
							buff = ImageCacheManager
									.loadImageFromPath(file.getPath());
						} else {
							buff = ImageCacheManager
									.loadImageFromPath(url);
						}
						if (buff != null && !buff.isRecycled()) {
							if (isNeedSave) {
								try {
									// Write failures are swallowed, so a failed save still lets
									// the image be shown.
									if (SDCardManager.SDExist()) {
										FileOutputStream stream = new FileOutputStream(
												file);
										buff.compress(CompressFormat.JPEG,
												100, stream);
										stream.close();
									}
								} catch (Exception e) {
								}
							}
							// Only the copy read from the cache file is scaled to standWidth by
							// standHeight; a fresh download is rounded at its loaded size.
							if (!isNeedSave) {
								buff = ImageCacheManager
										.compressBitmap(buff,
												standWidth, standHeight,
												true);
							}

							if (buff != null) {
								// buff is recycled after rounding, and only photoBitmp is kept
								// from here on.
								photoBitmp = Tools
										.toRoundBitmap(buff);
								buff.recycle();
							}
						}
						// True only when a usable, unrecycled bitmap exists.
						return (photoBitmp == null || photoBitmp
								.isRecycled()) ? false : true;
					}

					@Override
					protected void result(Boolean result) {
						if (result) {
							// If the singer's avatar changed during the load, the result is
							// dropped. The check assumes avatar is non-null.
							if (BaseData.nowSingerInfo != null
									&& BaseData.nowSingerInfo.avatar
											.equals(url)) {
								final View nowSongView = viewList.get(1);
								// Published to the static cache, so later calls to initParams
								// reuse it without loading it again.
								userface = photoBitmp;
								userAvatar = url;
								ImageView iv = (ImageView) nowSongView
										.findViewById(R.id.faceiv);
								iv.setImageBitmap(photoBitmp);
							}
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResume = true;
		resetRefreshUI();
		KtvApplication.getInstance().slidingMenu
				.addSlidingMenuMoveListener(slidingMenuMoveListener);
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseRefreshUI();
		KtvApplication.getInstance().slidingMenu
				.addSlidingMenuMoveListener(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isResume = false;
	}

	/**
	 * Public hook that reloads the current page, but only while the screen is between onResume and
	 * onStop; the page still loads only if its flag is set.
	 */
	public void callResume() {
		if (isResume) {
			refreshData();
		}
	}

	/** 刷新当前页数据 */
	private void refreshData() {
		refreshUI(viewPager.getCurrentItem());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isNeedBind) {
			RoomController.bindRoom(this);
		}
		isNeedBind = false;
	}

	SingerGridViewAdapter sgva = null;

	/**
	 * Builds the gift dialog and its send handler, then asks the server with checkGift whether
	 * gifts may be sent. On code 100 the pages are filled from a fresh giftList download or from
	 * saved data, and RoomController.showGiftDialog shows the dialog. Requires
	 * BaseData.nowSingerInfo, myInfo and roomInfo to be set.
	 */
	public void showGift(View v) {
		final View diaView = View.inflate(this, R.layout.entercomp_item_sing_gift, null);
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		TextView contentTV = (TextView) diaView.findViewById(R.id.contenttv);
		contentTV.setText(String.format(getString(R.string.send_gift_to_one),
				BaseData.nowSingerInfo.userName));
		// A fresh page list each call, so pages from an earlier dialog are not reused.
		giftItemViewList = new ArrayList<View>();
		final ViewPager vp = (ViewPager) diaView.findViewById(R.id.viewpager);
		// One listener shared by every gift grid. The clicked cell's tag is the AdapterInfoBean
		// supplied by SingerGridViewAdapter.
		final OnItemClickListener onItemClick = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final LoadingView loadingView = new LoadingView(
						EnterCompActivity.this);
				loadingView.setMessage(getString(R.string.sending_gift));
				loadingView.show();
				ServiceValuePair pair = new ServiceValuePair("sendGift");
				AdapterInfoBean aib = (AdapterInfoBean) view.getTag();
				// The sender id is sent under the key "form" as the server expects it here.
				pair.put("form", BaseData.myInfo.uid);
				pair.put("gid", aib.id);
				pair.put("to", BaseData.nowSingerInfo.uid);
				pair.put("ktvCode", BaseData.roomInfo.ktvCode); // 增加验证
				pair.put("roomCode", BaseData.roomInfo.roomCode); // 增加验证
				NetServers.loadURL(getApplicationContext(), pair,
						new ServersDataListener() {
							@Override
							public boolean prepareRunNet(String url,
									Object bindData) {
								return isFinish;
							}

							@Override
							public void resultUI(BaseResultJson res,
									boolean result, Object bindData) {
								if (!isFinishing()) {
									loadingView.dismiss();
								}
								// On success the flag from saveIsNeedSend is stored; codes 106 and
								// 107 switch the dialog to the error view.
								if (res.code == 100) {
									Toast.makeText(getApplicationContext(),
											R.string.send_gift_success,
											Toast.LENGTH_LONG).show();
									RoomDataManager.saveIsNeedSend(
											getApplicationContext(), true);
								} else if (res.code == 106 || res.code == 107) {
									shwoGiftDialogErrorToast(res.code,
											res.message, dialog);
								} else if (res.code == 105) {
									MainActivity.sendNearbyKtv(EnterCompActivity.this);
								} else {
									Toast.makeText(getApplicationContext(),
											R.string.send_gift_fail,
											Toast.LENGTH_LONG).show();
								}

							}

							@Override
							public boolean result(BaseResultJson res,
									Object bindData) {
								return false;
							}
						});

			}
		};
		diaView.findViewById(R.id.quit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		// 换一波
		diaView.findViewById(R.id.change_one).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cycles through the pages: with 3 pages, 2 becomes 3, which is at least
						// 3, so it wraps to 0.
						int currentItem = vp.getCurrentItem();
						currentItem++;
						// Cycles to the next gift page and back to 0 after the last; uses the
						// adapter's page count.
						if (currentItem >= vp.getAdapter().getCount()) {
							currentItem = 0;
						}
						vp.setCurrentItem(currentItem);
					}
				});
		// Shown while checkGift runs; resultUI dismisses it before acting on the code.
		final LoadingView checkGiftLoadingView = new LoadingView(this);
		checkGiftLoadingView.setMessage("获取礼物中...");
		checkGiftLoadingView.show();
		ServiceValuePair pair = new ServiceValuePair("checkGift");
		pair.put("form", BaseData.myInfo.uid);
		pair.put("ktvCode", BaseData.roomInfo.ktvCode); // 增加验证
		pair.put("roomCode", BaseData.roomInfo.roomCode); // 增加验证
		NetServers.loadURL(getApplicationContext(), pair,
				new ServersDataListener() {
					@Override
					public boolean prepareRunNet(String url, Object bindData) {
						return EnterCompActivity.this.isFinish;
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						return false;
					}

					@Override
					public void resultUI(BaseResultJson res, boolean result,
							Object bindData) {
						if (checkGiftLoadingView != null) {
							checkGiftLoadingView.dismiss();
						}
						if (res.code == 100) {
							// RoomDataManager decides whether to download the list again or to
							// build it from the copy saved earlier.
							boolean isNeedUpdate = RoomDataManager
									.isNeedUpdate(getApplicationContext());
							if (isNeedUpdate) {
								ServiceValuePair pair = new ServiceValuePair(
										"giftList");
								// Only page 1 of the gift list is requested; the whole array is
								// then split into pages locally.
								pair.put("page", 1);
								NetServers.loadURL(getApplicationContext(),
										pair, new ServersDataListener() {
											@Override
											public boolean result(
													BaseResultJson res,
													Object bindData) {
												if (res.code == 100) {
													try {
														final JSONArray array = new JSONArray(
																res.body);
														// The raw body is saved so later dialogs can take
														// the local path without downloading.
														RoomDataManager
																.saveGiftInfo(
																		getApplicationContext(),
																		res.body);
														// Ceiling division into pages of eight: 17 gifts
														// give 17 % 8 = 1, so 17 / 8 + 1 = 3 pages.
														int giftItemCount = array
																.length()
																% SHOW_GIFT_TATOL == 0 ? array
																.length()
																/ SHOW_GIFT_TATOL
																: array.length()
																		/ SHOW_GIFT_TATOL + 1;
														LayoutInflater lf = getLayoutInflater();
														lf = LayoutInflater
																.from(EnterCompActivity.this);
														for (int i = 0; i < giftItemCount; i++) {
															giftItemViewList
																	.add(lf.inflate(
																			R.layout.entercomp_item_sing_gift_viewpager,
																			null));
														}
														final PagerAdapter pa = new PagerAdapter() {
															@Override
															public boolean isViewFromObject(
																	View arg0,
																	Object arg1) {
																return arg0 == arg1;
															}

															@Override
															public int getCount() {
																return giftItemViewList
																		.size();
															}

															@Override
															public void destroyItem(
																	ViewGroup container,
																	int position,
																	Object object) {
																((ViewPager) container)
																		.removeView(giftItemViewList
																				.get(position));
															}

															@Override
															public int getItemPosition(
																	Object object) {
																return super
																		.getItemPosition(object);
															}

															@Override
															public Object instantiateItem(
																	View collection,
																	int position) {
																((ViewPager) collection)
																		.addView(giftItemViewList
																				.get(position),
																				0);
																return giftItemViewList
																		.get(position);
															}
														};
														// Installs the pager, sizes it and shows the dialog
														// before the grids are filled; the gift cells appear
														// as each picture arrives.
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																if (!isFinishing()) {
																	checkGiftLoadingView
																			.dismiss();
																}
																vp.setAdapter(pa);
																LayoutParams vplp = vp
																		.getLayoutParams();
																// More than two gifts get two rows of 112dp,
																// otherwise one; at density 1.5 that is round(336.0)
																// = 336 px or 168 px.
																if (array
																		.length() > 2) {
																	vplp.height = Math
																			.round(dm.density * 112 * 2);
																} else {
																	vplp.height = Math
																			.round(dm.density * 112);
																}
																vp.setLayoutParams(vplp);
																RoomController
																		.showGiftDialog(
																				diaView,
																				dialog,
																				EnterCompActivity.this);
															}
														});
														// 分页
														GridView gView = null;
														SingerGridViewAdapter sgva = null;
														for (int i = 0; i < array
																.length(); i++) {
															if (i
																	% SHOW_GIFT_TATOL == 0) {
																sgva = new SingerGridViewAdapter(
																		getApplicationContext(),
																		R.layout.entercomp_item_sing_gift_gridview);
																gView = (GridView) giftItemViewList
																		.get(i
																				/ SHOW_GIFT_TATOL)
																		.findViewById(
																				R.id.gift_gridview);
															}
															// Final copies keep, for each posted runnable, the
															// adapter and grid of the page the item belongs to,
															// even after the loop moves on.
															final GridView buf_View = gView;
															final SingerGridViewAdapter _sgva = sgva;

															JSONObject tempJson = array
																	.getJSONObject(i);
			
															// Each picture is fetched in turn inside the loop
															// and stored as bytes under its gid, so the local
															// path can decode it later.
															final Bitmap bitmap = Tools
																	.getBitmapForNet(
																			tempJson.getString("pic"),
																			getApplicationContext());
															final int gid = tempJson.getInt("gid");
															if (bitmap != null) {
																RoomDataManager
																		.saveGiftPhoto(
																				getApplicationContext(),
																				String.valueOf(gid),
																				Tools.bitmap2Bytes(bitmap));
															}
															final String singerName = tempJson.getString("name");
															// 切换主线程
															final int index = i
																	% SHOW_GIFT_TATOL;
															runOnUiThread(new Runnable() {
																public void run() {
																	_sgva.addItem(
																			gid,
																			singerName,
																			bitmap,
																			"");
																	if (index == 0) {
																		buf_View.setAdapter(_sgva);
																		buf_View.setOnItemClickListener(onItemClick);
																	}
																	_sgva.notifyDataSetChanged();
																}
															});
														}

													} catch (JSONException e) {
														e.printStackTrace();
													}
												}
												return false;
											}

											@Override
											public void resultUI(
													BaseResultJson res,
													boolean result,
													Object bindData) {
												// On failure a toast is shown; the loading view
												// closes while the activity is not finishing.
												if (res.code != 100) {
													if (!isFinishing()) {
														checkGiftLoadingView
																.dismiss();
													}
													Toast.makeText(
															getApplicationContext(),
															R.string.get_gift_fail,
															Toast.LENGTH_LONG)
															.show();
												}
											}

											@Override
											public boolean prepareRunNet(
													String url, Object bindData) {
												return isFinish;
											}

										});
							} else {
								// The local path runs directly in resultUI, building the pages and
								// showing the dialog before filling the grids.
								checkGiftLoadingView.dismiss();
								try {
									// 本地获取礼物数据
									JSONArray array = new JSONArray(
											RoomDataManager
													.getGiftInfo(getApplicationContext()));
									int giftItemCount = array.length()
											% SHOW_GIFT_TATOL == 0 ? array
											.length()
											/ SHOW_GIFT_TATOL
											: array.length() / SHOW_GIFT_TATOL
													+ 1;
									LayoutInflater lf = getLayoutInflater();
									lf = LayoutInflater
											.from(EnterCompActivity.this);
									for (int i = 0; i < giftItemCount; i++) {
										giftItemViewList
												.add(lf.inflate(
														R.layout.entercomp_item_sing_gift_viewpager,
														null));
									}
									PagerAdapter pa = new PagerAdapter() {
										@Override
										public boolean isViewFromObject(
												View arg0, Object arg1) {
											return arg0 == arg1;
										}

										@Override
										public int getCount() {
											return giftItemViewList.size();
										}

										@Override
										public void destroyItem(
												ViewGroup container,
												int position, Object object) {
											((ViewPager) container)
													.removeView(giftItemViewList
															.get(position));
										}

										@Override
										public int getItemPosition(Object object) {
											return super
													.getItemPosition(object);
										}

										@Override
										public Object instantiateItem(
												View collection, int position) {
											((ViewPager) collection).addView(
													giftItemViewList
															.get(position), 0);
											return giftItemViewList
													.get(position);
										}
									};
									vp.setAdapter(pa);
									LayoutParams vplp = vp.getLayoutParams();
									if (array.length() > 2) {
										vplp.height = Math
												.round(dm.density * 112 * 2);
									} else {
										vplp.height = Math.round(dm.density
												* 112);
									}
									vp.setLayoutParams(vplp);
									RoomController.showGiftDialog(diaView,
											dialog, EnterCompActivity.this);
									GridView gView = null;
									SingerGridViewAdapter sgva = null;
									for (int i = 0; i < array.length(); i++) {
										if (i % SHOW_GIFT_TATOL == 0) {
											sgva = new SingerGridViewAdapter(
													getApplicationContext(),
													R.layout.entercomp_item_sing_gift_gridview);
											gView = (GridView) giftItemViewList
													.get(
															i
																	/ SHOW_GIFT_TATOL)
													.findViewById(
															R.id.gift_gridview);
										}
										JSONObject tempJson = array
												.getJSONObject(i);
										int singerId = tempJson.getInt("gid");
										byte[] photo = RoomDataManager
												.getGiftPhoto(
														getApplicationContext(),
														String.valueOf(singerId));
										Bitmap bitmap = null;
										// A gift with no saved photo is still added, with a null
										// bitmap.
										if (photo != null) {
											bitmap = BitmapFactory
													.decodeByteArray(photo, 0,
															photo.length);
										}
										final String singerName = tempJson
												.getString("name");
										sgva.addItem(singerId, singerName,
												bitmap, "");
										// The adapter is attached to its grid when the first item
										// of each page is added; later items only notify.
										if (i % SHOW_GIFT_TATOL == 0) {
											gView.setAdapter(sgva);
											gView.setOnItemClickListener(onItemClick);
										}
										sgva.notifyDataSetChanged();
									}
								} catch (Exception e) {
									e.printStackTrace();
								} catch (OutOfMemoryError e) {
									e.printStackTrace();
								}
							}

						} else if (res.code == 106 || res.code == 107) {
							shwoGiftDialogErrorToast(res.code, res.message,
									dialog);
						} else if (res.code == 105) {
							MainActivity.sendNearbyKtv(EnterCompActivity.this);
						} else {
							// Code 0 makes the error view use this message as its title.
							shwoGiftDialogErrorToast(0, "获取礼物失败,请稍后重试！",
									dialog);
						}
					}
				});
	}

	/**
	 * Replaces the gift dialog's content with an error view. Code 0 shows msg, codes 106 and 107
	 * show fixed text, and any other code leaves the title empty.
	 */
	private void shwoGiftDialogErrorToast(int errorCode, String msg,
			final Dialog dialog) {
		View closeView = View.inflate(this, R.layout.entercomp_item_sing_gift_close, null);
		TextView contentTV = (TextView) closeView.findViewById(R.id.contenttv);
		contentTV.setText(String.format(getString(R.string.send_gift_to_one),
				BaseData.nowSingerInfo.userName));
		String title = "";
		switch (errorCode) {
		case 0:
			title = msg;
			break;
		case 106:
			title = "今天已打赏，明天再来吧~ !";
			break;
		case 107:
			title = "完善个人信息可再获得更多道具使用次数！";
			break;
		}
		((TextView) closeView.findViewById(R.id.failTV)).setText(title);
		
		// Final copy used by the tap listener below.
		final int errorCode_back  = errorCode;
		((TextView) closeView.findViewById(R.id.failTV)).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.dismiss();
						}
						// For code 107, tapping the message also opens the user's own info view
						// through MainActivity's left menu.
						if (errorCode_back == 107) {
							MainActivity.getInstance().leftMenu
									.enterMyInfoView();
						}
					}
				});
		
		
		closeView.findViewById(R.id.quit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
		// The same dialog is shown again, now holding the error view.
		RoomController.showGiftDialog(closeView, dialog, this);
	}

	@Override
	public void onClick(View v) {
		Activity activity = this;
		if (v == footMarkMoreBg) {
			if (null != BaseData.nowSingerInfo) {
				loadFootMarkData(BaseData.nowSingerInfo.uid + "");
			}
		} else {
			switch (v.getId()) {
			case R.id.selectedSong:
				SelectSongHostActivity
						.startActivity(MainActivity.mainContext != null ? MainActivity.mainContext
								: activity);
				break;
			case R.id.invite:
				RoomController.comeIntoInviteUser(this);
				break;
			case R.id.giftll:
				if (AppEngine.isLogin(this)) {
					showGift(v);
				} else {
					// When not logged in, no dialog opens; the flag makes onRestart bind the room
					// once.
					isNeedBind = true;
				}
				break;
			}
		}
	}

	/**
	 * Requests userDetail for the current singer and fills the profile header, avatar and photo
	 * grid. It then restarts the footprint list when the singer changed or the list is empty. Does
	 * nothing without a singer.
	 */
	private void addPhotofootMark(final BaseListViewAdapter fma,
			final PhotosAdapter pa, boolean isShow) {
		if (BaseData.nowSingerInfo == null) {
			return;
		}
		LoadingView bufView = null;
		if (isShow) {
			bufView = new LoadingView(this);
			bufView.setMessage(getString(R.string.get_user_info));
			bufView.show();
		}
		final LoadingView view = bufView;
		ServiceValuePair pair = new ServiceValuePair("userDetail");
		// The user's own longitude and latitude from UserAddressInfo go with the request.
		pair.put("uid", BaseData.nowSingerInfo.uid);
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		NetServers.loadURL(getApplicationContext(), pair,
				new ServersDataListener() {
					@Override
					public boolean prepareRunNet(String url, Object bindData) {
						return isFinish;
					}

					@Override
					public void resultUI(BaseResultJson res, boolean result,
							Object bindData) {
						if (!isFinishing() && view != null) {
							view.dismiss();
						}
						if (res.code == 100) {
							String userData = res.body;
							try {
								JSONObject json = new JSONObject(userData);
								((TextView) view1HeadView
										.findViewById(R.id.nametv))
										.setText(json.getString("username"));
								Button userSex = (Button) view1HeadView
										.findViewById(R.id.sex_icon);
								// A uid of 1 hides the sex, email, birthday, sign, popularity and
								// strength fields; the same check repeats for each one.
								if (BaseData.nowSingerInfo.uid == 1) {
									userSex.setVisibility(View.GONE);
								} else {
									userSex.setVisibility(View.VISIBLE);
									if ("0".equals(json.getString("sex"))) {
										userSex.setSelected(false);
									} else {
										userSex.setSelected(true);
									}
								}
								TextView emailTv = (TextView) view1HeadView
										.findViewById(R.id.emailtv);
								if (BaseData.nowSingerInfo.uid == 1) {
									emailTv.setVisibility(View.GONE);
								} else {
									emailTv.setVisibility(View.VISIBLE);
									emailTv.setText(json.getString("email"));
								}
								TextView birthdayTv = (TextView) view1HeadView
										.findViewById(R.id.birthdaytv);
								if (BaseData.nowSingerInfo.uid == 1) {
									birthdayTv.setVisibility(View.GONE);
								} else {
									long birthday = 0;
									// A null or empty birthday stays 0, which sets the sex
									// button's text to "保密" and leaves the birthday view as it
									// was.
									if (!json.isNull("birthday")
											&& LengthUtils.isNotEmpty(json
													.getString("birthday"))) {
										// The value is multiplied by 1000 before it is passed to
										// the Tools age and constellation helpers.
										birthday = json.getLong("birthday");
									}
									if (birthday != 0) {
										userSex.setText(Tools
												.getAgeForSercet(birthday * 1000));
										birthdayTv.setVisibility(View.VISIBLE);
										birthdayTv.setText(Tools
												.getConstellation(Tools
														.getConstellationDate(birthday * 1000)));
									} else {
										userSex.setText("保密");
									}
								}
								TextView signTv = (TextView) view1HeadView
										.findViewById(R.id.signtv);
								if (BaseData.nowSingerInfo.uid == 1) {
									signTv.setVisibility(View.GONE);
								} else {
									signTv.setVisibility(View.VISIBLE);
									if (!json.isNull("sign")) {
										signTv.setText(json.getString("sign"));
									}
								}
								TextView popularityTv = (TextView) view1HeadView
										.findViewById(R.id.popularitytv);
								if (BaseData.nowSingerInfo.uid == 1) {
									popularityTv.setVisibility(View.GONE);
								} else {
									popularityTv.setVisibility(View.VISIBLE);
									if (!json.isNull("popularity")) {
										popularityTv.setText(String.format(
												getString(R.string.room_userinfo_popular),
												json.getInt("popularity")));
									}
								}
								TextView strengthTv = (TextView) view1HeadView
										.findViewById(R.id.strengthtv);
								if (BaseData.nowSingerInfo.uid == 1) {
									strengthTv.setVisibility(View.GONE);
								} else {
									strengthTv.setVisibility(View.VISIBLE);
									if (!json.isNull("strength")) {
										strengthTv.setText(String.format(
												getString(R.string.room_userinfo_strength),
												json.getInt("strength")));
									}
								}

								// 头像
								final ImageView imageView = (ImageView) view1HeadView
										.findViewById(R.id.faceiv);
								final String faceUrl = json.getString("avatar");
								// The cached cropBitmap is reused only for a non-empty URL that
								// matches cropFaceUrl and a bitmap that has not been recycled.
								if (LengthUtils.isNotEmpty(faceUrl)
										&& faceUrl.equals(cropFaceUrl)
										&& cropBitmap != null
										&& !cropBitmap.isRecycled()) {
									imageView.setImageBitmap(cropBitmap);
								} else if (LengthUtils.isNotEmpty(faceUrl)) {
									// The rounded bitmap is built in the background. In result()
									// the new bitmap is shown before the old one is recycled, so
									// the view never draws a recycled bitmap.
									AppEngine.threadServer
											.submit(new TaskRunnable<Boolean, Void>() {
												private Bitmap faceBitmap;

												@Override
												public Boolean run() {
													Bitmap bitmap = Tools
															.getBitmapForNet(
																	faceUrl,
																	getApplicationContext());
													if (bitmap != null) {
														faceBitmap = Tools.getRoundedCornerBitmap(bitmap);
														bitmap.recycle();
													}
													return faceBitmap == null
															|| faceBitmap
																	.isRecycled() ? false
															: true;
												}

												@Override
												protected void result(
														Boolean result) {
													if (result) {
														EnterCompActivity.this.cropFaceUrl = faceUrl;
														imageView
																.setImageBitmap(faceBitmap);
														if (cropBitmap != null
																&& !cropBitmap
																		.isRecycled()) {
															cropBitmap
																	.recycle();
														}
														cropBitmap = faceBitmap;
													}
												}
											});
								}
								// 获取相册并放到
								String photos = null;
								if (!json.isNull("photos")) {
									photos = json.getString("photos");
								}
								// The grid is rebuilt only when the photos JSON differs from the
								// last one rendered.
								if (LengthUtils.isNotEmpty(photos)
										&& !photos.equals(nowUserPhotosData)) {
									nowUserPhotosData = photos;
									final ArrayList<String> urls = new ArrayList<String>();
									final JSONArray photosArray = json
											.getJSONArray("photos");
									final int count = photosArray.length();
									LayoutParams lParams = view1GridView
											.getLayoutParams();
									DisplayMetrics dm = new DisplayMetrics();
									getWindowManager().getDefaultDisplay()
											.getMetrics(dm);
									// Four photos per row at 85dp a row: 9 photos give 9 / 4 + 1 =
									// 3 rows, round(3 * 85 * 2.0) = 510 px at density 2.
									int showCount = count % 4 == 0 ? count / 4
											: count / 4 + 1;
									lParams.height = Math.round(showCount * 85
											* dm.density);
									view1GridView.setLayoutParams(lParams);
									// The list is cleared and then given one null entry per photo,
									// so the background list.set(i, …) calls have slots to fill.
									pa.list.clear();
									pa.notifyDataSetChanged();
									for (int i = 0; i < photosArray.length(); i++) {
										pa.addItem(null);
										urls.add(photosArray.getJSONObject(i)
												.getString("bigPic"));
									}
									// The large-picture URLs become the grid's tag, which the
									// grid's item click passes to UserPhotoActivity.
									view1GridView.setTag(urls);
									AppEngine.threadServer
											.submit(new TaskRunnable<Boolean, Void>() {
												@Override
												public Boolean run() {
													Bitmap picBitmap = null;
													try {
														for (int i = 0; i < photosArray
																.length(); i++) {
															String picUrl = photosArray
																	.getJSONObject(
																			i)
																	.getString(
																			"pic");
															// An out-of-memory error on one photo is caught so
															// the loop continues with the next.
															try {
																picBitmap = Tools
																		.getBitmapForNet(
																				picUrl,
																				getApplicationContext());
															} catch (OutOfMemoryError e) {
																e.printStackTrace();
															}
															pa.list.set(i,
																	picBitmap);
														}
													} catch (JSONException e) {
														e.printStackTrace();
														return false;
													}
													return true;
												}

												@Override
												protected void result(
														Boolean result) {
													// The grid is notified once, after every photo has
													// been fetched, not after each one.
													if (result) {
														pa.notifyDataSetChanged();
													}
												}
											});
								}
								// 获取其他的足迹
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (res.code == 105) {
							MainActivity.sendNearbyKtv(EnterCompActivity.this);
						}
						// Footprints restart from page 1 for any singer except uid 1 when the
						// footprint uid differs from the singer or the list is empty.
						if (BaseData.nowSingerInfo.uid != 1
								&& (!(nowFootMarkUid != null
										&& nowFootMarkUid
												.equals(BaseData.nowSingerInfo.uid
														+ ""))
										|| footMarkItems.size() == 0)) {
							footMarkItems.clear();
							mFootMarkAdapter.notifyDataSetChanged();
							footPage = 1;
							loadFootMarkData(BaseData.nowSingerInfo.uid + "");
						}
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						return false;
					}
				});
	}

	/**
	 * Next footprint page to request. It starts at 1 and advances after each successful response.
	 */
	private int footPage = 1;
	/** 当前足迹页成的UID */
	private String nowFootMarkUid = null;
	/**
	 * True while a footprint request is in flight; further calls only record the uid.
	 */
	private boolean isLoad = false;
	/** 正在请求足迹的UID */
	private String loadingFootMarkUid = null;
	ListView view3lv;

	/**
	 * 请求足迹数据
	 * 
	 * @param uid
	 */
	private void loadFootMarkData(String uid) {
		nowFootMarkUid = uid;
		if (!isLoad) {
			isLoad = true;
			loadingFootMarkUid = uid;
			footMarkMoreBar.setVisibility(View.VISIBLE);
			ServiceValuePair pair = new ServiceValuePair("footMark");
			pair.put("uid", uid);
			pair.put("page", footPage);
			NetServers.loadURL(context, pair, listener);
		}
	}

	private ServersDataListener listener = new ServersDataListener() {
		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Only code 100 counts as success for resultUI.
			return res.code == 100;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			footMarkMoreBar.setVisibility(View.GONE);
			isLoad = false;
			// A response for a stale uid is dropped and the newest is requested: with A in flight
			// and B asked for, A's reply triggers a request for B.
			if (nowFootMarkUid != null && !nowFootMarkUid.equals(loadingFootMarkUid)) {
				loadFootMarkData(nowFootMarkUid);
				return;
			}
			if (result) {
				FootMarkItem footMarkItem = null;
				// A null list adds nothing, but the page counter still advances.
				List<FootMarkInfo> datas = res.getListBody(FootMarkInfo.class);
				if (datas != null) {
					for (FootMarkInfo data : datas) {
						// Added on the UI thread, right before the adapter is notified.
						footMarkItem = new FootMarkItem(context, manager);
						footMarkItem.data = data;
						footMarkItems.add(footMarkItem);
					}
				}
				mFootMarkAdapter.notifyDataSetChanged();
				footPage++;
			}
			// Called with every response code, whether or not the request succeeded.
			AppEngine.loadMoreToast(context, res.code);
		}
	};

	/**
	 * Passes scroll events to the BitmapSoftManager shared with the footprint items.
	 */
	private OnScrollListener onScrollListener = new OnScrollListener() {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			manager.onScrollStateChanged(view, scrollState);
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			manager.onScroll(view);
		}
	};

	/**
	 * The sliding menu may follow drags only while the profile page (0) is showing.
	 */
	private SlidingMenuMoveListener slidingMenuMoveListener = new SlidingMenuMoveListener() {
		@Override
		public boolean needMove() {
			return position == 0;
		}
	};

	/**
	 * Inflates one row per user and posts each to the UI thread to be filled and appended in JSON
	 * order. It then fetches the avatars one by one and posts each into its row.
	 */
	private void getUserList(final BaseAdapter baseAdapter,
			final List<View> roomUserList, boolean isShowDialog) {
		getLayoutInflater();
		final LayoutInflater lf = LayoutInflater.from(this);
		LoadingView bufView = null;
		if (isShowDialog) {
			bufView = new LoadingView(this);
			bufView.setMessage(getString(R.string.get_room_info));
			bufView.show();
		}
		final LoadingView view = bufView;
		RoomController.getRoomUsersList(getApplicationContext(),
				new ServersDataListener() {
					@Override
					public boolean prepareRunNet(String url, Object bindData) {
						return isFinish;
					}

					@Override
					public void resultUI(BaseResultJson res, boolean result,
							Object bindData) {
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						// The loading view is closed in result(), and resultUI does nothing.
						if (view != null && !EnterCompActivity.this.isFinishing()) {
							view.dismiss();
						}
						if (res.code == 100) {
							String nowUsersList = res.body.toString();
							final List<ImageView> imageViewList = new ArrayList<ImageView>();
							try {
								// One rounded default bitmap is shared by every row until its
								// avatar arrives.
								final Bitmap defaultBitmap = Tools
										.getRoundedCornerBitmapForDefault(getApplicationContext());
								JSONArray jsonArray = new JSONArray(
										nowUsersList);
								final int jsonCount = jsonArray.length();
								for (int i = 0; i < jsonArray.length(); i++) {
									final View usersListView = lf
											.inflate(
													R.layout.entercomp_item_users_userinfo,
													null);
									JSONObject object = jsonArray
											.getJSONObject(i);
									final int nowi = i;
									// Image views are collected in JSON order, so index i in the
									// avatar loop reaches row i.
									imageViewList.add((ImageView) usersListView
											.findViewById(R.id.faceiv));
									final JSONObject finobj = object;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// 设置默认头像
											ImageView iv = (ImageView) usersListView
													.findViewById(R.id.faceiv);
											iv.setImageBitmap(defaultBitmap);
											usersListView
													.setOnClickListener(roomUseroOnClick);
											KtvPersosnInfo kpi = new KtvPersosnInfo();
											usersListView.setTag(kpi);
											try {
												if (!finobj.isNull("avatar")) {
													kpi.avatar = finobj
															.getString("avatar");
												}
												kpi.uid = finobj.getInt("uid");
												kpi.username = finobj
														.getString("username");

												((TextView) usersListView
														.findViewById(R.id.nametv))
														.setText(finobj
																.getString("username"));
												Button userSex = (Button) usersListView
														.findViewById(R.id.sex_icon);

												if ("0".equals(finobj
														.getString("sex"))) {
													userSex.setSelected(false);
												} else {
													userSex.setSelected(true);
												}
												
												// Age, birthday and constellation go into kpi, which
												// the row's click passes to the user info screen.
												if (!finobj.isNull("birthday")) {
													userSex.setText(Tools.getAgeForSercet(finobj.getLong("birthday") * 1000));
													kpi.age = Tools.getAgeForSercet(finobj.getLong("birthday") * 1000);
													kpi.birthday = finobj.getLong("birthday");
													kpi.constellation = Tools.getConstellationDate(kpi.birthday * 1000);

												}
												if (!finobj.isNull("popularity")) {
													((TextView) usersListView
															.findViewById(R.id.popularity))
															.setText(String
																	.format(getString(R.string.room_userinfo_popular),
																			Integer.parseInt(finobj.getString("popularity"))));
												}
												if (!finobj.isNull("strength")) {
													((TextView) usersListView
															.findViewById(R.id.strengthtv))
															.setText(String
																	.format(getString(R.string.room_userinfo_strength),
																			Integer.parseInt(finobj.getString("strength"))));
												}
												kpi.uid = Integer.parseInt(finobj.getString("uid"));
												if (!finobj.isNull("sign")) {
													((TextView) usersListView.findViewById(R.id.signtv))
															.setText(finobj.getString("sign"));
												}
											
												// Rank text such as "3 of 5" comes from
												// room_now_rank. The red span starts at character 4
												// and covers as many characters as the rank has
												// digits: rank 12 colours 4 to 6.
												String rankStr = String
														.format(getString(R.string.room_now_rank),
																nowi + 1,
																jsonCount);
												((TextView) usersListView
														.findViewById(R.id.ranktv))
														.setText(Tools
																.getSpannableString(
																		rankStr,
																		4,
																		String.valueOf(
																				nowi + 1)
																				.length() + 4,
																		Color.RED));
												roomUserList.add(usersListView);
												baseAdapter
														.notifyDataSetChanged();
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});

								}
								// A second pass fetches each avatar in turn after every row has
								// been posted and sets it on the matching image view on the UI
								// thread.
								for (int i = 0; i < jsonArray.length(); i++) {
									final int nowi = i;
									JSONObject object = jsonArray
											.getJSONObject(i);
									if (!object.isNull("avatar")) {
										final Bitmap bitmap = Tools
												.getRoundedCornerBitmapForNet(
														object.getString("avatar"),
														getApplicationContext());
										if (bitmap != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													imageViewList.get(nowi)
															.setImageBitmap(
																	bitmap);
												}
											});
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (res.code == 105) {
							MainActivity.sendNearbyKtv(EnterCompActivity.this);
						}
						return false;
					}
				});
	}

}
