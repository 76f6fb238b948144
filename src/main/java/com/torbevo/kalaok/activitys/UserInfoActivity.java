/*
 * Shows one user's profile: a header with name, sex/age, constellation, sign, popularity,
 * strength, avatar and a photo grid, above a list of footmark records loaded a page at a time,
 * plus follow and message buttons. onCreate reads the person extra, initViews builds the list with
 * its header and footer, and initParams reads the uid and starts three requests: profile details,
 * the first footmark page and the follow check. The request callbacks fill the header, adapters
 * and button images. When the uid is the logged-in user's own, the screen uses MainActivity's head
 * progress bar, the application's cached avatar and a refresh in onResume.
 */
package com.torbevo.kalaok.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.cache.bitmap.ImageCacheManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.adapter.FootMarkAdapter;
import com.torbevo.kalaok.adapter.PhotosAdapter;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.FootMarkInfo;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.items.FootMarkItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@UmengName("包厢用户详情页面")
public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Height in dp of one photo grid row; setUserInfo multiplies it by the screen density to size
	 * the grid.
	 */
	public static final int HEIGHT = 85;

	/**
	 * Photos per grid row, used as the divisor when counting how many rows the grid needs.
	 */
	public static final int ROWS = 4;

	private UserInfo userInfo;

	private View headView;
	private ListView listView;
	private LoadingView loadingView;
	private String uid;
	private GridView gridView;
	private ImageView imageView;

	/**
	 * Set after the first successful detail load; onResume refreshes the own profile only once
	 * this is true.
	 */
	private boolean isFirst = false;

	/**
	 * Rounded avatar of another user, recycled in onDestroy or as soon as it arrives after the
	 * activity has finished.
	 */
	private Bitmap userBitmap;

	/**
	 * Side length in pixels of the square photo thumbnails; onCreate replaces the default with the
	 * dip_150 dimension.
	 */
	private int photoWidth = 150;

	/**
	 * Blocks a second detail request while one is running; resultUI clears it.
	 */
	private boolean isLoad = false;

	/**
	 * Shared by every FootMarkItem and fed the list's scroll events; its bitmaps are cleared in
	 * onDestroy.
	 */
	private BitmapSoftManager manager;

	/**
	 * Backing list of mFootMarkAdapter; only the footmark listener appends to it.
	 */
	private ArrayList<CacheItem> footMarkItems;

	/**
	 * List footer; clicking it requests the next footmark page.
	 */
	private View footMarkMoreBg;

	private ProgressBar footMarkMoreBar;

	private View viewBg;

	private PhotosAdapter mPhotosAdapter;

	private BaseListViewAdapter mFootMarkAdapter;

	/**
	 * Person passed as the "data" extra; its uid is the target of follow and message actions.
	 */
	KtvPersosnInfo data;

	ImageView attentionButton, sendMessgButton;

	/**
	 * Pixel bounds of the follow button drawable; onCreate sets it from dip_66.
	 */
	private int right = 100;

	/**
	 * Forwards every scroll state change and scroll of the footmark list to manager.
	 */
	private AbsListView.OnScrollListener listViewOnScroll = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			manager.onScrollStateChanged(view, scrollState);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			manager.onScroll(view);
		}
	};

	@Override
	protected void onCreate() {
		setContentView(R.layout.entercomp_item_userinfo_listview);
		photoWidth = (int) getResources().getDimension(R.dimen.dip_150);
		// Cleared here so onResume refetches the profile only when the flag is set again
		// elsewhere.
		KtvApplication.getInstance().photoOrder = false;
		data = (KtvPersosnInfo) getIntent().getSerializableExtra("data");
		right = (int) getResources().getDimension(R.dimen.dip_66);
	}

	@Override
	protected void initViews() {
		footMarkItems = new ArrayList<CacheItem>();
		manager = new BitmapSoftManager();
		headView = LayoutInflater.from(this).inflate(
				R.layout.entercomp_item_userinfo_top, null);
		listView = (ListView) findViewById(R.id.listview);
		viewBg = findViewById(R.id.viewBg);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headView);
		imageView = (ImageView) headView.findViewById(R.id.faceiv);
		gridView = (GridView) headView.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		mPhotosAdapter = new PhotosAdapter(getApplicationContext());
		gridView.setAdapter(mPhotosAdapter);
		footMarkMoreBg = getLayoutInflater().inflate(R.layout.nearby_ktv_more,
				null);
		footMarkMoreBg.setOnClickListener(this);
		footMarkMoreBar = (ProgressBar) footMarkMoreBg
				.findViewById(R.id.progressBar);
		// The footer is added as not selectable, so only its click listener reacts to it.
		listView.addFooterView(footMarkMoreBg, null, false);
		mFootMarkAdapter = new BaseListViewAdapter(footMarkItems);
		listView.setOnScrollListener(listViewOnScroll);
		listView.setAdapter(mFootMarkAdapter);
		attentionButton = (ImageView) findViewById(R.id.attentionButton);
		sendMessgButton = (ImageView) findViewById(R.id.sendMessgButton);
		attentionButton.setOnClickListener(this);
		sendMessgButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		viewBg.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		pics = new ArrayList<String>();
		// A transparent selector hides the default highlight on grid cells.
		gridView.setSelector(new ColorDrawable(0));
		loadingView = new LoadingView(this);
		loadingView.setMessage(getString(R.string.get_user_info));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// uid must end up non-null, because loadUserInfo and later checks call uid.equals.
			uid = bundle.getString("user_info");
		}
		loadUserInfo();
		loadFootMarkData(uid);
		loadCheck();
	}

	/**
	 * Hides the follow/message bar on one's own profile or when the person is oneself; for
	 * logged-in non-travelers it asks the server whether the person is already followed and then
	 * shows the bar with the matching icon.
	 */
	private void loadCheck() {
		if (data == null)
			return;
		if (LengthUtils.isNotEmpty(uid) && uid.equals("" + BaseData.myInfo.uid)) {// 进入自己
			findViewById(R.id.foodBg).setVisibility(View.GONE);
		} else {

			if (data.uid == BaseData.myInfo.uid) {// 自己不能继续关注自己
				findViewById(R.id.foodBg).setVisibility(View.GONE);
			} else {
				if (!BaseData.isTraveler()) {// 游客状态不显示关注按钮
					AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {

						@Override
						public Boolean run() {
							return NetServers.checkFollowFriend(BaseData.myInfo.uid, data.uid);
						}

						@Override
						protected void result(Boolean result) {
							findViewById(R.id.foodBg)
							.setVisibility(View.VISIBLE);
							// Stored so followFriend can request the opposite state.
							follow = result;
							int i = result ? R.drawable.attention_sel : R.drawable.attention_nor;
							Drawable bDrawable = getResources()
									.getDrawable(i);
							
							bDrawable.setBounds(0, 0, right, right);
							attentionButton.setImageDrawable(bDrawable);
						}
					});

				}
			}
		}
	}

	/**
	 * One's own profile shows MainActivity's head progress bar with mode 5, other profiles show
	 * the loading dialog; a response code of 100 counts as success.
	 */
	private void loadUserInfo() {
		if (uid.equals("" + BaseData.myInfo.uid)) {
			MainActivity.mainContext.setHeadProgressBar(true, 5);
		} else {
			loadingView.show();
		}
		if (!isLoad) {
			isLoad = true;
			ServiceValuePair pair = new ServiceValuePair("userDetail");
			// Integer.parseInt throws NumberFormatException if uid is not numeric.
			pair.put("uid", Integer.parseInt(uid));
			// 经度
			pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
			// 纬度
			pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
			NetServers.loadURL(getApplicationContext(), pair,
					new NetServers.ServersDataListener() {

						@Override
						public boolean result(BaseResultJson res,
								Object bindData) {
							return res.code == 100;
						}

						@Override
						public void resultUI(BaseResultJson res,
								boolean result, Object bindData) {
							isLoad = false;
							if (!isFinishing()) {
								loadingView.dismiss();
							}
							if (res.code == 100) {
								userInfo = JSON.parseObject(res.body,
										UserInfo.class);
								if (userInfo != null) {
									// When the loaded profile is the logged-in user,
									// BaseData.myInfo is replaced, so onResume later reads the
									// fresh data.
									if (BaseData.myInfo != null
											&& BaseData.myInfo.uid == userInfo.uid) {
										BaseData.myInfo = userInfo;
									}
								}
								setUserInfo(true);
								isFirst = true;
							}

							if (uid.equals("" + BaseData.myInfo.uid)) {
								MainActivity.mainContext.setHeadProgressBar(
										false, 5);
							}
						}

						@Override
						public boolean prepareRunNet(String url, Object bindData) {
							return false;
						}

					});
		}
	}

	private boolean footMarkLoad = false;

	/**
	 * Starts at 1 and advances only after a successful response, so a failed page is requested
	 * again on the next click.
	 */
	private int footMarkPage = 1;

	/**
	 * The footMarkLoad flag drops clicks while a page request is pending; the footer progress bar
	 * shows until the listener answers.
	 */
	private void loadFootMarkData(String uid) {
		if (!footMarkLoad) {
			footMarkLoad = true;
			footMarkMoreBar.setVisibility(View.VISIBLE);
			ServiceValuePair pair = new ServiceValuePair("footMark");
			pair.put("uid", uid);
			pair.put("page", footMarkPage);
			NetServers.loadURL(context, pair, listener);
		}

	}

	private ArrayList<String> pics;

	/**
	 * Only acts on one's own profile after the first load: if photoOrder was set, it refetches
	 * everything, otherwise it redraws from BaseData.myInfo and keeps the photo grid as it is.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst && uid.equals("" + BaseData.myInfo.uid)) {
			userInfo = BaseData.myInfo;
			if (KtvApplication.getInstance().photoOrder) {
				KtvApplication.getInstance().photoOrder = false;
				loadUserInfo();
			} else {
				setUserInfo(false);
			}

		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// The bar is hidden only while MainActivity is in mode 5, the same value passed to
		// setHeadProgressBar in loadUserInfo.
		if (uid != null && uid.equals("" + BaseData.myInfo.uid)
				&& MainActivity.getInstance().getMode() == 5) {
			MainActivity.mainContext.setHeadProgressBar(false, 5);
		}
	}

	/**
	 * Fills the header from userInfo; updataPhoto true clears the grid so the photos are loaded
	 * again, false keeps thumbnails already shown.
	 */
	private void setUserInfo(boolean updataPhoto) {
		if (userInfo == null) {
			return;
		}
		((TextView) headView.findViewById(R.id.nametv))
				.setText(userInfo.username);
		Button userSex = ((Button) headView.findViewById(R.id.sex_icon));
		// Sex 0 leaves the sex button unselected; any other value selects it.
		if (userInfo.sex == 0) {
			userSex.setSelected(false);
		} else {
			userSex.setSelected(true);
		}
		((TextView) headView.findViewById(R.id.emailtv)).setText(userInfo.email);

		if (userInfo.birthday > 0) {
			// birthday is multiplied by 1000L, so the product is computed as long, from seconds to
			// milliseconds.
			userSex.setText(String.valueOf(Tools.getAge(new Date(
					userInfo.birthday * 1000L))));
			((TextView) headView.findViewById(R.id.birthdaytv)).setText(Tools
					.getConstellation(userInfo.birthday * 1000L));
		} else {
			userSex.setText("保密");
		}
		if (LengthUtils.isNotEmpty(userInfo.sign)) {
			((TextView) headView.findViewById(R.id.signtv))
					.setText(userInfo.sign);
		}

		// popularity and strength are strings parsed with Integer.valueOf, which throws on
		// non-numeric text.
		if (LengthUtils.isNotEmpty(userInfo.popularity)) {
			((TextView) headView.findViewById(R.id.popularitytv))
					.setText(String.format(
							getString(R.string.room_userinfo_popular),
							Integer.valueOf(userInfo.popularity)));
		}

		if (LengthUtils.isNotEmpty(userInfo.strength)) {
			((TextView) headView.findViewById(R.id.strengthtv))
					.setText(String.format(
							getString(R.string.room_userinfo_strength),
							Integer.valueOf(userInfo.strength)));
		}

		if (uid.equals("" + BaseData.myInfo.uid)) {
			Bitmap bitmap = KtvApplication.getInstance().userBitmap;
			if (bitmap != null && !bitmap.isRecycled()) {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			if (LengthUtils.isNotEmpty(userInfo.avatar)) {
				loadUserPhoto(userInfo.avatar);
			}
		}

		if (updataPhoto)
			mPhotosAdapter.clear();

		// The grid is filled only while the adapter is empty, so a call with updataPhoto false
		// leaves existing cells alone.
		if (mPhotosAdapter.getCount() == 0 && userInfo.photos != null
				&& userInfo.photos.size() != 0) {
			int count = userInfo.photos.size();
			ViewGroup.LayoutParams lParams = gridView.getLayoutParams();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int showCount;
			if (count % ROWS == 0) {
				showCount = count / ROWS;
			} else {
				showCount = count / ROWS + 1;
			}
			// Example: 6 photos give 6 % 4 = 2, so 6 / 4 + 1 = 2 rows, and at density 2.0 the
			// height is round(2 * 85 * 2.0) = 340 px.
			lParams.height = (int) Math.round(showCount * HEIGHT * dm.density);
			gridView.setLayoutParams(lParams);

			// Null placeholders make the grid show one cell per photo before any bitmap is ready.
			for (int i = 0; i < userInfo.photos.size(); i++) {
				mPhotosAdapter.addItem(null);
			}
			pics.clear();
			// On a worker thread: collect the full-size URLs for the photo viewer, then load each
			// thumbnail from the cache file named by its key or download it, and put it into its
			// cell.
			AppEngine.threadServer.submit(new TaskRunnable<Void, Void>() {

				@Override
				public Void run() {
					// i indexes adapter cells; the loop stops at the first photo that gives no
					// bitmap, leaving later cells null, or when the adapter list has fewer entries
					// than i.
					int i = 0;
					List<PhotoInfo> photos = userInfo.photos;
					for (PhotoInfo photoInfo : photos) {
						pics.add(photoInfo.bigPic);
					}
					for (PhotoInfo photoInfo : photos) {
						String picUrl = photoInfo.pic;
						File f = new File(Const.cachePicPath
								+ ImageCacheManager.getKey(picUrl));
						Bitmap buf = ImageCacheManager.getCacheBitmap(f
								.getPath());
						boolean save = false;
						Bitmap picBitmap = null;
						// On a cache miss the download is scaled to photoWidth square and the
						// source is recycled unless it already had that size (then the scaling
						// returns it). Only this scaled bitmap is written back to the cache file.
						if (buf == null) {
							buf = ImageCacheManager.loadImageFromPath(picUrl);
							if (buf != null) {
								picBitmap = Bitmap.createScaledBitmap(buf,
										photoWidth, photoWidth, false);
								if (picBitmap != buf) {
									buf.recycle();
								}
							}
							save = true;
						} else {
							picBitmap = buf;
						}
						if (picBitmap == null) {
							break;
						} else {
							final Bitmap cache = picBitmap;
							if (mPhotosAdapter.list.size() > i) {
								mPhotosAdapter.list.set(i, cache);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										mPhotosAdapter.notifyDataSetChanged();
									}
								});
								// Only downloaded thumbnails are written, so cached ones are not
								// rewritten.
								if (save) {
									saveBit(picBitmap, ImageCacheManager.getKey(picUrl));
								}
								i++;
							} else {
								break;
							}
						}
					}
					return null;
				}
			});
		}
	}

	/**
	 * Downloads the avatar with rounded corners, compresses it to a dip_100 square, rounds it and
	 * recycles the intermediate; the result is shown, or recycled if the activity has finished
	 * meanwhile.
	 */
	private void loadUserPhoto(final String url) {

		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {

			@Override
			public Boolean run() {
				int standWidth = (int) getResources().getDimension(
						R.dimen.dip_100);
				Bitmap bitmap = Tools.getRoundedCornerBitmapForNet(url, context);
				if (bitmap == null) {
					return false;
				}
				bitmap = ImageCacheManager
						.compressBitmap(bitmap, standWidth, standWidth, true);
				if (bitmap != null) {
					userBitmap = Tools.toRoundBitmap(bitmap);
					bitmap.recycle();
				}
				return userBitmap != null;
			}

			@Override
			protected void result(Boolean result) {
				if (result) {
					if (isFinish) {
						userBitmap.recycle();
						userBitmap = null;
					} else {
						imageView.setImageBitmap(userBitmap);
					}
				}
			}
		});
	}

	/**
	 * Writes the bitmap as PNG under the cache path; PNG is lossless, so the 90 quality has no
	 * effect. Any exception is swallowed and false is returned.
	 */
	protected boolean saveBit(Bitmap bt, String fileName) {
		FileOutputStream out;
		boolean saved = false;
		try {
			out = new FileOutputStream(Const.cachePicPath + fileName);
			bt.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			saved = true;
		} catch (Exception e) {
		}
		return saved;
	}

	@Override
	protected void restoreState(Bundle restoreSave) {

	}

	@Override
	protected void saveState(Bundle outState) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the photo adapter also ends the thumbnail loop, since its size check then
		// fails.
		mPhotosAdapter.clear();
		if (userBitmap != null && !userBitmap.isRecycled()) {
			userBitmap.recycle();
		}
		userBitmap = null;
		manager.clearBitmap();
	}

	@Override
	public void onClick(View v) {
		if (v == attentionButton) {
			// Both buttons do nothing unless AppEngine.isLogin succeeds.
			if (AppEngine.isLogin(context)) {
				if (data.uid == BaseData.myInfo.uid) {
					AppEngine.toastShow(context, "不能关注自己！");
				} else {
					followFriend();
				}
			}
		} else if (v == sendMessgButton) {
			if (AppEngine.isLogin(context)) {
				if (data.uid == BaseData.myInfo.uid) {
					AppEngine.toastShow(context, "不能给自己发送消息!");
				} else {
					ChatActivity.startAcitivty(context, data);
				}
			}
		} else if (v == footMarkMoreBg) {
			loadFootMarkData(uid);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == gridView) {
			// position matches the index in pics, because both follow the order of
			// userInfo.photos.
			UserPhotoActivity.startActivity(context, pics, position);
		}

	}

	/**
	 * Adds one footmark row built from the JSON keys song, ktvName, receiveGift, strength,
	 * sendGift, date and popularity; on a JSONException no row is added but the adapter is still
	 * notified.
	 */
	public static class FootMarkRunnable implements Runnable {

		private JSONObject mJsonObject;
		private Bitmap mBitmap;
		private FootMarkAdapter mFootMarkAdapter;

		public FootMarkRunnable(JSONObject json, Bitmap bitmap,
				FootMarkAdapter footMarkAdapter) {
			mJsonObject = json;
			mBitmap = bitmap;
			mFootMarkAdapter = footMarkAdapter;
		}

		@Override
		public void run() {
			try {
				mFootMarkAdapter.addItem(mJsonObject.getInt("song"),
						mJsonObject.getString("ktvName"),
						mJsonObject.getInt("receiveGift"),
						mJsonObject.getInt("strength"),
						mJsonObject.getInt("sendGift"),
						mJsonObject.getLong("date"),
						mJsonObject.getInt("popularity"), mBitmap);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mFootMarkAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Handles footmark pages: code 100 counts as success, the footer bar and load flag are reset
	 * in all cases, and each entry is wrapped in a FootMarkItem sharing manager.
	 */
	private NetServers.ServersDataListener listener = new NetServers.ServersDataListener() {

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			return res.code == 100;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			footMarkMoreBar.setVisibility(View.GONE);
			footMarkLoad = false;
			if (result) {
				// The list is changed on the UI thread, together with the adapter's notification.
				List<FootMarkInfo> datas = res.getListBody(FootMarkInfo.class);
				if (datas != null) {
					for (FootMarkInfo data : datas) {
						FootMarkItem item = new FootMarkItem(context, manager);
						item.data = data;
						footMarkItems.add(item);
					}
				}
				mFootMarkAdapter.notifyDataSetChanged();
				footMarkPage++;
			}
			// Called after every response, successful or not, with the response code.
			AppEngine.loadMoreToast(context, res.code);
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			// Returns isFinish, the flag that also keeps loadUserPhoto from showing an avatar
			// after the activity has finished.
			return isFinish;
		}
	};

	/**
	 * isFollowLoad blocks overlapping follow requests; follow holds the state last confirmed by
	 * the server.
	 */
	private boolean isFollowLoad = false, follow = false;

	/**
	 * Sends !follow and flips the icon only if the server accepts; the dialog is shown before the
	 * guard, and the running request's result dismisses it.
	 */
	private void followFriend() {
		loadingView.setMessage("请求中...");
		loadingView.show();
		if (!isFollowLoad) {
			isFollowLoad = true;
			AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {

				@Override
				public Boolean run() {
					return NetServers.followFriend(BaseData.myInfo.uid,
							data.uid, !follow);
				}

				@Override
				protected void result(Boolean result) {
					isFollowLoad = false;
					loadingView.dismiss();
					if (result) {
						follow = !follow;
						int i = follow ? R.drawable.attention_sel
								: R.drawable.attention_nor;
						Drawable bDrawable = getResources().getDrawable(i);
						bDrawable.setBounds(0, 0, right, right);
						attentionButton.setImageDrawable(bDrawable);
					}
				}
			});
		}
	}

}
