/*
 * Shows a three-page friends screen in a ViewPager: page 0 lists chat sessions, page 1 holds three
 * sub-tabs of friend lists, and page 2 lists nearby room members grouped by room. Tapping a
 * top-bar child, a sub-tab or a list footer routes through the click listeners to getMessage,
 * showKFriend, getkFriendInfo or getMeetInfo. The paging state lives in view tags: each "more"
 * footer's tag holds the next page number to fetch, starting at 1, while kTabIsRequest records
 * which sub-tab has loaded once. Network results arrive in result, which posts view updates
 * through runOnUiThread, and then in resultUI, which resets the footers and the loading dialog.
 */
package com.torbevo.kalaok.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.torbevo.kalaok.adapter.KFriendInfoAdapter;
import com.torbevo.kalaok.adapter.KFriendsMeetAdapter;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.KFriendMessageItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@UmengName("K友圈页面")
public class KFriendsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Default labels for the three sub-tab bars, indexed like kTabList; a first-page 106 reply
	 * restores the matching label.
	 */
	int[] threeBarNameArray = new int[] { R.string.friend, R.string.pay,
			R.string.fens };
	ViewPager viewPager;
	private List<View> selectedIconList;
	private List<View> viewList;
	private List<View> moreList;
	private List<TextView> typeNameList;
	private List<View> kTabList;
	private List<KFriendInfoAdapter> kFriendInfoAdapterList;
	private List<ListView> kFriendsListViewList;
	private List<TextView> threeBarList;
	/**
	 * Index of the sub-tab last shown on page 1, used by onRestart to reload only that tab.
	 */
	private int mNowShowKFriend;
	private ViewGroup vg;
	private List<ChatData> nowChatDataList;
	private BaseListViewAdapter messageAdapter;
	private BitmapSoftManager manager;
	private ArrayList<CacheItem> messages = new ArrayList<CacheItem>();
	/**
	 * One flag per sub-tab, set once a page loads; showKFriend fetches only while its flag is
	 * false.
	 */
	private boolean[] kTabIsRequest = new boolean[] { false, false, false };
	private int normalColor = Color.rgb(95, 95, 95);
	private int selectedColor = Color.rgb(255, 36, 129);

	/**
	 * Maps a tapped top-bar child to the pager page with the same index, so the top bar's child
	 * order must match viewList.
	 */
	private View.OnClickListener mVGOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				if (v == vg.getChildAt(i)) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	};
	/**
	 * The row tag is the KtvPersosnInfo filled in getMeetInfo, passed on to the user info screen.
	 */
	View.OnClickListener mUserOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			KtvUserInfoActivity.startActivity(KFriendsActivity.this,
					(Serializable) v.getTag(), true);
		}
	};
	/**
	 * The row tag is the adapter's KFriendView holder, whose kpi field carries the user to open.
	 */
	View.OnClickListener mkFirendsKOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			KFriendInfoAdapter.KFriendView kfv = (KFriendInfoAdapter.KFriendView) v.getTag();
			KtvUserInfoActivity.startActivity(KFriendsActivity.this, kfv.kpi,
					true);
		}
	};
	/**
	 * A chat-update broadcast rebuilds the session list; onResume registers it and onPause
	 * unregisters it.
	 */
	BroadcastReceiver bcr = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			getMessage();
		}
	};

	@Override
	protected void onCreate() {
		setContentView(R.layout.k_friends);
		// Pairs with removePack in onDestroy.
		KtvApplication.getInstance().addPack(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Swaps in fresh adapters for all three sub-tabs and resets their next page to 1 and their
		// loaded flags, so the lists reload from the first page. Any avatar runnable still pending
		// from an earlier request then finds the new, shorter list and is skipped by its size
		// check.
		KFriendInfoAdapter kfia1 = new KFriendInfoAdapter(
				getApplicationContext(), mkFirendsKOnClick);
		kFriendInfoAdapterList.set(1, kfia1);
		moreList.get(1).setTag(1);
		kTabIsRequest[1] = false;
		kFriendsListViewList.get(1).setAdapter(kfia1);
		// Only the sub-tab last shown is reloaded at once, and only while page 1 is visible; the
		// others reload when selected.
		if (viewPager.getCurrentItem() == 1 && mNowShowKFriend == 1) {
			showKFriend(1);
		}
		KFriendInfoAdapter kfia0 = new KFriendInfoAdapter(
				getApplicationContext(), mkFirendsKOnClick);
		kFriendInfoAdapterList.set(0, kfia0);
		moreList.get(0).setTag(1);
		kTabIsRequest[0] = false;
		kFriendsListViewList.get(0).setAdapter(kfia0);
		if (viewPager.getCurrentItem() == 1 && mNowShowKFriend == 0) {
			showKFriend(0);
		}
		KFriendInfoAdapter kfia2 = new KFriendInfoAdapter(
				getApplicationContext(), mkFirendsKOnClick);
		kFriendInfoAdapterList.set(2, kfia2);
		moreList.get(2).setTag(1);
		kTabIsRequest[2] = false;
		kFriendsListViewList.get(2).setAdapter(kfia2);
		if (viewPager.getCurrentItem() == 1 && mNowShowKFriend == 2) {
			showKFriend(2);
		}
		// Page 0 reads its sessions locally, so it is rebuilt directly.
		if (viewPager.getCurrentItem() == 0) {
			getMessage();
		}
	}

	@Override
	protected void initViews() {
		typeNameList = new ArrayList<TextView>();
		vg = (ViewGroup) this.findViewById(R.id.top_ll);
		ViewGroup tempvg;
		// Each top-bar child is a group whose first child is the label recolored on page change.
		for (int i = 0; i < vg.getChildCount(); i++) {
			tempvg = (ViewGroup) vg.getChildAt(i);
			tempvg.setOnClickListener(mVGOnClick);
			typeNameList.add((TextView) tempvg.getChildAt(0));
		}
		findViewById(R.id.enterKtvButton).setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
		int i = 0;
		LayoutInflater lf = this.getLayoutInflater();
		lf = LayoutInflater.from(this);
		View view1 = lf.inflate(R.layout.k_friends_message, null);
		((ListView) view1.findViewById(R.id.listview))
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Rows are built from nowChatDataList in the same order, so the clicked
						// position indexes it directly; the bounds check guards against a list
						// replaced by a later refresh.
						if (nowChatDataList != null && position < nowChatDataList.size()
								&& nowChatDataList.get(position)!=null) {
							ChatActivity
									.startAcitivty(KFriendsActivity.this, nowChatDataList.get(position));
						}
					}
				});
		((ListView) view1.findViewById(R.id.listview))
				.setOnScrollListener(messageScrollListener);
		View view2 = lf.inflate(R.layout.k_friends_k, null);
		ViewGroup tempGroup;
		threeBarList = new ArrayList<TextView>();
		ViewGroup threeVg = (ViewGroup) view2.findViewById(R.id.three_ll);
		// The first child of each bar group is the label that a 106 reply resets.
		for (i = 0; i < threeVg.getChildCount(); i++) {
			tempGroup = (ViewGroup) threeVg.getChildAt(i);
			threeBarList.add((TextView) tempGroup.getChildAt(0));
		}
		View view3 = lf.inflate(R.layout.k_friends_message, null);
		kfma = new KFriendsMeetAdapter(getApplicationContext());
		// Footer for the meet page; tag 1 means the first page has not been fetched yet.
		view3Moreview = getLayoutInflater().inflate(R.layout.list_more, null);
		view3Moreview.findViewById(R.id.progressBar).setVisibility(View.GONE);
		view3Moreview.setTag(1);
		view3Moreview.setOnClickListener(this);
		((ListView) view3.findViewById(R.id.listview)).addFooterView(
				view3Moreview, null, true);
		((ListView) view3.findViewById(R.id.listview)).setAdapter(kfma);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		viewList = new ArrayList<View>();
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		selectedIconList = new ArrayList<View>();
		selectedIconList.add(findViewById(R.id.selected_icon1));
		selectedIconList.add(findViewById(R.id.selected_icon2));
		selectedIconList.add(findViewById(R.id.selected_icon3));
		kFriendsListViewList = new ArrayList<ListView>();
		kFriendsListViewList.add((ListView) view2.findViewById(R.id.listview1));
		kFriendsListViewList.add((ListView) view2.findViewById(R.id.listview2));
		kFriendsListViewList.add((ListView) view2.findViewById(R.id.listview3));
		moreList = new ArrayList<View>();
		kFriendInfoAdapterList = new ArrayList<KFriendInfoAdapter>();
		// Each sub-tab list gets its own "more" footer from the same layout, a fresh adapter and
		// tag 1 as its next page; moreList, kFriendInfoAdapterList and kFriendsListViewList share
		// the index.
		for (i = 0; i < kFriendsListViewList.size(); i++) {
			View moreView = this.getLayoutInflater().inflate(R.layout.list_more,
					null);
			moreView.findViewById(R.id.progressBar).setVisibility(View.GONE);
			moreView.setTag(1);
			moreView.setOnClickListener(this);
			kFriendsListViewList.get(i).addFooterView(moreView, null, true);
			moreList.add(moreView);
			KFriendInfoAdapter kfia = new KFriendInfoAdapter(
					getApplicationContext(), mkFirendsKOnClick);
			kFriendInfoAdapterList.add(kfia);
			kFriendsListViewList.get(i).setAdapter(kfia);
			moreView.setOnClickListener(this);
		}
		kTabList = new ArrayList<View>();
		kTabList.add(view2.findViewById(R.id.ktab1));
		kTabList.add(view2.findViewById(R.id.ktab2));
		kTabList.add(view2.findViewById(R.id.ktab3));
		for (i = 0; i < kTabList.size(); i++) {
			kTabList.get(i).setOnClickListener(this);
		}
		// Pages are the three fixed views in viewList; each view is its own key object, so
		// isViewFromObject compares identity.
		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return viewList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewList.get(position));
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			@Override
			public Object instantiateItem(View collection, int position) {
				((ViewPager) collection).addView(viewList.get(position), 0);
				return viewList.get(position);
			}
		};
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// Shows the indicator under the chosen page only and colors its label, the rest in
				// the normal color.
				for (int i = 0; i < selectedIconList.size(); i++) {
					if (arg0 == i) {
						selectedIconList.get(i).setVisibility(View.VISIBLE);
						typeNameList.get(i).setTextColor(selectedColor);
					} else {
						selectedIconList.get(i).setVisibility(View.GONE);
						typeNameList.get(i).setTextColor(normalColor);
					}
				}
				// Page 1 shows the sub-tab at index 1, page 2 fetches the next meet page, and page
				// 0 rebuilds the session list.
				if (arg0 != 1 && viewList.get(1) != null) {
					if (arg0 != 2 && viewList.get(2) != null) {
						if (arg0 == 0) {
							getMessage();
						}
					} else {
						getMeetInfo();
						viewList.get(2).setTag(true);
					}
				} else {
					showKFriend(1);
					viewList.get(1).setTag(true);
				}
			}
		});
		// Page 1 is the default start; unread sessions make page 0 the start instead.
		int position = 1;
		if (AppService.getNewSessionNumber(this.getApplicationContext()) > 0) {
			position = 0;
		}
		// The pager already sits on page 0, so selecting it would not trigger onPageSelected; the
		// indicator and the session list are set up by hand here.
		if (position == 0) {
			for (i = 0; i < selectedIconList.size(); i++) {
				if (i == 0) {
					selectedIconList.get(i).setVisibility(View.VISIBLE);
					typeNameList.get(i).setTextColor(selectedColor);
				} else {
					selectedIconList.get(i).setVisibility(View.GONE);
					typeNameList.get(i).setTextColor(normalColor);
				}
			}
			getMessage();
		} else {
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initParams() {
	}

	KFriendsMeetAdapter kfma;
	View view3Moreview;
	LoadingView loadingView;

	@Override
	protected void restoreState(Bundle restoreSave) {
	}

	@Override
	protected void saveState(Bundle outState) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ktab1) {
			showKFriend(0);
		} else if (v.getId() == R.id.ktab2) {
			showKFriend(1);
		} else if (v.getId() == R.id.ktab3) {
			showKFriend(2);
		} else if (v == view3Moreview) {
			getMeetInfo();
		} else if (v.getId() == moreList.get(0).getId()) {
			int position = 0;
			for (int i = 0; i < moreList.size(); i++) {
				if (v == moreList.get(i)) {
					position = i;
					break;
				}
			}
			getkFriendInfo(Integer.parseInt(v.getTag().toString()), position);
		} else if (v.getId() == R.id.enterKtvButton) {
			AppEngine.addUmAction(context, R.string.um_key_11,
					R.string.um_value_11);
			// Outside a room, or in a room without current singer info, the user goes to the
			// code-scan screen; otherwise the enter request is sent and this screen closes.
			if(!BaseData.isComeIntoRoom()){//暂未进入KTV
				TwoDimensionalCodeActivity.startActivityForKFriends(this);
			}else {
				if (BaseData.isComeIntoRoom()&&!BaseData.hasNowSingerInfo()) {
					TwoDimensionalCodeActivity.startActivityForKFriends(this);
				} else {
					MainActivity.sendEnterPackage(this);
					finish();
				}
			}
		} else if (v.getId() == R.id.backButton) {
			finish();
		}
	}

	/**
	 * Makes the chosen sub-tab selected and its list the only one visible. It then fetches that
	 * tab's next page only if nothing has loaded there yet, so switching back to a loaded tab does
	 * not refetch.
	 */
	private void showKFriend(int position) {
		mNowShowKFriend = position;
		for (int i = 0; i < kTabList.size(); i++) {
			if (i == position) {
				kTabList.get(i).setSelected(true);
				kFriendsListViewList.get(i).setVisibility(View.VISIBLE);
			} else {
				kTabList.get(i).setSelected(false);
				kFriendsListViewList.get(i).setVisibility(View.GONE);
			}
		}
		boolean isRequest = kTabIsRequest[position];
		if (!isRequest) {
			getkFriendInfo(Integer.parseInt(moreList.get(position).getTag()
					.toString()), position);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Registration and unregistration errors are logged rather than thrown.
			unregisterReceiver(bcr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter(
				"com.torbevo.kalaok.service.updata_chat_msg");
		try {
			// From API 33 on, the receiver is registered as not exported, so only this app's
			// broadcasts reach it.
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(bcr, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(bcr, intentFilter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches one page of nearby-room members. The reply body is one room object (pic, name, time)
	 * with a users array. Each user becomes an inflated row added under the room header for this
	 * page. On success the footer tag advances to page + 1.
	 */
	private void getMeetInfo() {
		final int page = Integer.parseInt(view3Moreview.getTag().toString());
		// The first page shows a blocking loading dialog; later pages show the footer spinner and
		// disable the footer to stop repeat taps.
		if (page == 1) {
			loadingView = new LoadingView(this);
			loadingView.setMessage("加载中...");
			loadingView.show();
		} else {
			view3Moreview.findViewById(R.id.progressBar).setVisibility(
					View.VISIBLE);
			view3Moreview.setClickable(false);
		}
		ServiceValuePair pair = new ServiceValuePair("kFriendRoom");
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		pair.put("page", page);
		NetServers.loadURL(this.getApplicationContext(), pair,
				new NetServers.ServersDataListener() {

					@Override
					public void resultUI(BaseResultJson res, boolean result,
							Object bindData) {
						// Results are dropped once the activity is finishing.
						if (!isFinish) {
							view3Moreview.setClickable(true);
							if (loadingView.isShowing()) {
								loadingView.dismiss();
							}
							// A 106 reply is treated as "no more pages" and only announced after
							// the first page.
							if (res.code == 106 && page != 1) {
								Toast.makeText(getApplicationContext(),
										"已是最后一页！", Toast.LENGTH_LONG).show();
							}
							// A failed first page hides the footer and shows the empty-state text;
							// any other outcome keeps the footer available.
							if (page == 1 && res.code != 100) {
								view3Moreview.setVisibility(View.GONE);
								viewList.get(2).findViewById(R.id.moresingtv)
										.setVisibility(View.VISIBLE);
							} else {
								view3Moreview.setVisibility(View.VISIBLE);
								viewList.get(2).findViewById(R.id.moresingtv)
										.setVisibility(View.GONE);
							}
							view3Moreview.findViewById(R.id.progressBar)
									.setVisibility(View.GONE);
						}
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						if (res.code == 100) {
							view3Moreview.setTag(page + 1);
							JSONObject json;
							try {
								json = new JSONObject(res.body);
								final Bitmap ktvBitmap = Tools
										.getBitmapForNetWithDefaultFace(
												json.getString("pic"),
												getApplicationContext());
								final String ktvName = json.getString("name");
								// The server time is in seconds and is scaled to milliseconds.
								final String date = Tools
										.getConstellationDate(json
												.getLong("time") * 1000L);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// The room header is added before its users, so
										// addItemChild can place them under it.
										kfma.addItem(ktvName, ktvBitmap, date);
										kfma.notifyDataSetChanged();
									}
								});
								JSONArray array = json.getJSONArray("users");
								// The loop stops early if the activity starts finishing while
								// avatars are being downloaded.
								for (int i = 0; i < array.length()
										&& !isFinish; i++) {
									final JSONObject itemJson = array
											.getJSONObject(i);
									final int nowi = i;
									final View usersListView = LayoutInflater
											.from(getApplicationContext())
											.inflate(
													R.layout.entercomp_item_users_userinfo,
													null);
									final KtvPersosnInfo kpi = new KtvPersosnInfo();
									usersListView.setTag(kpi);
									usersListView
											.setOnClickListener(mUserOnClick);
									// A user without an avatar gets the bundled default icon with
									// rounded corners.
									if (!itemJson.isNull("avatar")) {
										kpi.avatar = itemJson
												.getString("avatar");
										final Bitmap faceBitmap = Tools
												.getBitmapForNetWithDefaultFace(
														itemJson.getString("avatar"),
														getApplicationContext());
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												ImageView iv = (ImageView) usersListView
														.findViewById(R.id.faceiv);
												iv.setImageBitmap(faceBitmap);
											}
										});
									} else {
										Bitmap tempBitmap = BitmapFactory
												.decodeResource(
														getResources(),
														R.drawable.person_def_icon);
										final Bitmap faceBitmap = Tools
												.getRoundedCornerBitmap(tempBitmap);
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												ImageView iv = (ImageView) usersListView
														.findViewById(R.id.faceiv);
												iv.setImageBitmap(faceBitmap);
											}
										});
									}
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												((TextView) usersListView
														.findViewById(R.id.nametv))
														.setText(itemJson
																.getString("username"));
												Button userSex = (Button) usersListView
														.findViewById(R.id.sex_icon);
												if ("0".equals(itemJson
														.getString("sex"))) {
													userSex.setSelected(false);
												} else {
													userSex.setSelected(true);
												}
												kpi.uid = itemJson
														.getInt("uid");
												kpi.username = itemJson
														.getString("username");
												// Birthday is in seconds; it drives both the age on
												// the sex badge and the stored constellation.
												if (!itemJson.isNull("birthday")) {
													userSex.setText(Tools
															.getAgeForSercet(itemJson
																	.getLong("birthday") * 1000L));
													kpi.age = Tools
															.getAgeForSercet(itemJson
																	.getLong("birthday") * 1000L);
													kpi.birthday = itemJson
															.getLong("birthday");
													kpi.constellation = Tools
															.getConstellationDate(kpi.birthday * 1000L);
												}
												if (!itemJson
														.isNull("popularity")) {
													((TextView) usersListView
															.findViewById(R.id.popularity))
															.setText(String
																	.format(getString(R.string.room_userinfo_popular),
																			Integer.parseInt(itemJson
																					.getString("popularity"))));
													kpi.popularity = Integer
															.parseInt(itemJson
																	.getString("popularity"));
												}
												if (!itemJson
														.isNull("strength")) {
													((TextView) usersListView
															.findViewById(R.id.strengthtv))
															.setText(String
																	.format(getString(R.string.room_userinfo_strength),
																			Integer.parseInt(itemJson
																					.getString("strength"))));
													kpi.strength = Integer
															.parseInt(itemJson
																	.getString("strength"));
												}
												if (!itemJson.isNull("sign")) {
													((TextView) usersListView
															.findViewById(R.id.signtv))
															.setText(itemJson
																	.getString("sign"));
													kpi.sign = itemJson
															.getString("sign");
												}
												// The rank line joins range and the formatted
												// gisUpdate with a pipe, e.g. a range "1.2km" gives
												// "1.2km|" plus the time text.
												String rankStr = itemJson
														.getString("range")
														+ "|"
														+ Tools.formatCreateTime(itemJson
																.getLong("gisUpdate"));
												kpi.gisUpdate = itemJson
														.getLong("gisUpdate");
												kpi.range = itemJson
														.getString("range");
												((TextView) usersListView
														.findViewById(R.id.ranktv))
														.setText(rankStr);

												// Each page forms one group, page - 1, so page 2's
												// users go into group 1 at their position in the
												// users array.
												kfma.addItemChild(page - 1,
														usersListView, nowi);
												kfma.notifyDataSetChanged();

											} catch (JSONException e) {
												e.printStackTrace();
											}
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
					public boolean prepareRunNet(String tag, Object bindData) {
						return isFinish;
					}
				});
	}

	/**
	 * Fetches one page of the sub-tab at position, sending the tab view's tag as the type. Rows
	 * are added first and avatars patched in afterwards. On success the footer tag advances to
	 * page + 1 and the tab is marked loaded.
	 */
	private void getkFriendInfo(final int page, final int position) {
		if (page == 1) {
			loadingView = new LoadingView(this);
			loadingView.setMessage("加载中...");
			loadingView.show();
		} else {
			moreList.get(position).findViewById(R.id.progressBar)
					.setVisibility(View.VISIBLE);
			moreList.get(position).setClickable(false);
		}
		ServiceValuePair pair = new ServiceValuePair("kFriend");
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		pair.put("type", kTabList.get(position).getTag().toString());
		pair.put("page", page);
		NetServers.loadURL(this.getApplicationContext(), pair,
				new NetServers.ServersDataListener() {

					@Override
					public void resultUI(BaseResultJson res, boolean result,
							Object bindData) {
						// On failure resultUI closes the dialog; on success it is closed by the
						// first posted row.
						if (res.code != 100) {
							if (loadingView.isShowing()) {
								loadingView.dismiss();
							}
							// An empty first page (106) restores the tab bar's default label.
							if (res.code == 106 && page == 1) {
								threeBarList.get(position).setText(
										getString(threeBarNameArray[position]));
							}
							if (res.code == 106 && page != 1) {
								Toast.makeText(getApplicationContext(),
										"已是最后一页！", Toast.LENGTH_LONG).show();
							}
						}
						// The footer spinner is reset whatever the outcome.
						moreList.get(position).findViewById(R.id.progressBar)
								.setVisibility(View.GONE);
						moreList.get(position).setClickable(true);
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						if (res.code == 100) {
							moreList.get(position).setTag(page + 1);
							kTabIsRequest[position] = true;
							JSONArray array;

							try {
								// Row count before this page, so this page's item i sits at index
								// count + i; with 20 rows already shown, item 3 lands at 23.
								final int count = kFriendInfoAdapterList.get(
										position).getCount();
								array = new JSONArray(res.body);
								JSONObject json = null;
								int i = 0;
								// The rows are posted first so they appear before any slow avatar
								// download finishes.
								for (i = 0; i < array.length(); i++) {
									json = array.getJSONObject(i);
									final JSONObject json1 = json;
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											if (loadingView.isShowing()) {
												loadingView.dismiss();
											}
											kFriendInfoAdapterList.get(
													position).addItem(json1,
													null);
											kFriendInfoAdapterList.get(
													position)
													.notifyDataSetChanged();
										}
									});
								}
								// A second pass downloads avatars one by one and writes each
								// bitmap into its row once that row exists.
								for (i = 0; i < array.length(); i++) {
									json = array.getJSONObject(i);
									if (!json.isNull("avatar")) {
										final int nowi = i;
										final Bitmap faceBitmap = Tools
												.getBitmapForNetWithDefaultFace(
														json.getString("avatar"),
														getApplicationContext());
										if (faceBitmap != null) {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// skip if the adapter or its item is no longer there
													if (kFriendInfoAdapterList
															.size() <= position
															|| kFriendInfoAdapterList
																	.get(position).list
																	.size() <= count
																	+ nowi) {
														return;
													}
													kFriendInfoAdapterList
															.get(position).list
															.get(count + nowi).face = faceBitmap;
													kFriendInfoAdapterList.get(
															position)
															.notifyDataSetChanged();
												}
											});
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						return false;
					}

					@Override
					public boolean prepareRunNet(String tag, Object bindData) {
						return false;
					}
				});
	}

	/**
	 * Forwards scroll events to the bitmap manager once getMessage has created it, so it can react
	 * to list scrolling.
	 */
	private AbsListView.OnScrollListener messageScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (manager != null) {
				manager.onScrollStateChanged(view, scrollState);
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (manager != null) {
				manager.onScroll(view);
			}
		}
	};

	/**
	 * Rebuilds the page 0 list from the session store, wrapping each ChatData in a message item
	 * that shares one bitmap manager. nowChatDataList stays in step with the rows for the click
	 * handler.
	 */
	private void getMessage() {
		nowChatDataList = AppService.getUserSession();
		// With no sessions the shown rows are cleared and the adapter is kept for later use.
		if (nowChatDataList == null || nowChatDataList.size() == 0) {
			if (messageAdapter != null) {
				messages.clear();
				messageAdapter.notifyDataSetInvalidated();
			}
			return;
		}
		if (messageAdapter == null) {
			messageAdapter = new BaseListViewAdapter(messages);
		}
		if (manager == null) {
			manager = new BitmapSoftManager();
		}
		// Old items are replaced entirely, not merged, so sessions removed in the store disappear
		// here.
		messages.clear();
		for (ChatData data : nowChatDataList) {
			KFriendMessageItem item = new KFriendMessageItem(context, manager);
			item.data = data;
			messages.add(item);
		}
		((ListView) viewList.get(0).findViewById(R.id.listview))
				.setAdapter(messageAdapter);
		// Invalidation forces the list to rebind every row from the rebuilt items.
		messageAdapter.notifyDataSetInvalidated();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KtvApplication.getInstance().removePack(this);
		// The manager exists only if a session list was ever built.
		if (manager != null) {
			manager.clearBitmap();
		}
	}

}
