/*
 * Shows another user's profile. The intent carries a KtvPersosnInfo that needs at least uid and
 * username. initParams shows the name at once, and loadUserInfo fetches the full UserInfo with the
 * viewer's coordinates; setUserInfo then fills the header, follow state and album. The follow,
 * message and block actions each require login, and the follow bar and block button are hidden on
 * the viewer's own profile and for guests. setPhotos keeps the grid items and the big-picture list
 * in the same order, so a grid position indexes straight into pics; MyInfoActivity reuses it.
 */
package com.torbevo.kalaok.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.items.UserPicItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * K友资料：头像、性别年龄、星座、签名、人气实力、相册；可以关注、发消息、加入黑名单
 */
@UmengName("K友资料页面")
public class KtvUserInfoActivity extends TitleBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** 相册每行几张 */
	private static final int ROWS = 4;

	/**
	 * Comes from the intent, and only its uid and username are read directly; the fuller profile
	 * lands in userInfo.
	 */
	private KtvPersosnInfo data;
	private UserInfo userInfo;
	/**
	 * Read with a default of true, so the follow bar shows unless the caller turns it off.
	 */
	private boolean isShowFollow;
	/** 我是否关注了对方 */
	private boolean follow = false;
	/**
	 * Set while a userDetail request is out so loadUserInfo does not start a second one. It is
	 * cleared in resultUI even when the page has finished.
	 */
	private boolean isLoad = false;
	private ImageView photo, attentionButton, sendMessgButton;
	private TextView userName, constellation, spanText, popularity, strength, sign, photosNum;
	private Button sexIcon;
	private View foodBg;
	private GridView gridView;
	private LoadingView loadingView;
	private BitmapSoftManager manager;
	/**
	 * photoItems and pics are filled in the same loop by setPhotos, so index i of one matches
	 * index i of the other.
	 */
	private ArrayList<CacheItem> photoItems;
	private BaseListViewAdapter photoAdapter;
	private ArrayList<String> pics = new ArrayList<String>();

	/**
	 * @param data 对方的 KtvPersosnInfo
	 * @param isShowFollow 是否显示关注和发消息
	 */
	public static void startActivity(Context context, Serializable data, boolean isShowFollow) {
		Intent intent = new Intent(context, KtvUserInfoActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("isShowFollow", isShowFollow);
		context.startActivity(intent);
	}

	public static void start(Context context, Serializable data, boolean isShowFollow) {
		startActivity(context, data, isShowFollow);
	}

	/** 只知道 uid 和昵称时 */
	public static void start(Context context, int uid, String username) {
		KtvPersosnInfo info = new KtvPersosnInfo();
		info.uid = uid;
		info.username = username;
		startActivity(context, info, true);
	}

	public static void a(Context context, int uid, String username) {
		start(context, uid, username);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.ktv_user_info);
		data = (KtvPersosnInfo) getIntent().getSerializableExtra("data");
		isShowFollow = getIntent().getBooleanExtra("isShowFollow", true);
	}

	@Override
	protected void initViews() {
		initTitle();
		photo = (ImageView) findViewById(R.id.photo);
		userName = (TextView) findViewById(R.id.userName);
		sexIcon = (Button) findViewById(R.id.sex_icon);
		constellation = (TextView) findViewById(R.id.constellation);
		spanText = (TextView) findViewById(R.id.spanText);
		popularity = (TextView) findViewById(R.id.popularity);
		strength = (TextView) findViewById(R.id.strength);
		sign = (TextView) findViewById(R.id.sign);
		photosNum = (TextView) findViewById(R.id.photosNum);
		gridView = (GridView) findViewById(R.id.gridView);
		foodBg = findViewById(R.id.foodBg);
		attentionButton = (ImageView) findViewById(R.id.attentionButton);
		sendMessgButton = (ImageView) findViewById(R.id.sendMessgButton);
	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		sendMessgButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initParams() {
		setTitle(data.username);
		rightButton.setText(R.string.ktv_user_more);
		manager = new BitmapSoftManager();
		photoItems = new ArrayList<CacheItem>();
		photoAdapter = new BaseListViewAdapter(photoItems);
		gridView.setAdapter(photoAdapter);
		loadingView = new LoadingView(this);
		loadingView.setMessage(getString(R.string.get_user_info));
		// 自己和游客不能关注、发消息、拉黑
		boolean self = data.uid == BaseData.myInfo.uid;
		foodBg.setVisibility(isShowFollow && !self && !BaseData.isTraveler() ? View.VISIBLE : View.GONE);
		rightButton.setVisibility(!self && !BaseData.isTraveler() ? View.VISIBLE : View.GONE);
		userName.setText(data.username);
		loadUserInfo();
	}

	private void loadUserInfo() {
		if (isLoad) {
			return;
		}
		isLoad = true;
		loadingView.show();
		ServiceValuePair pair = new ServiceValuePair("userDetail");
		pair.put("uid", data.uid);
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			private UserInfo info;

			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				// Parses only a code-100 body; any other code leaves info null, and the call
				// reports failure.
				if (res.code == 100) {
					info = JSON.parseObject(res.body, UserInfo.class);
				}
				return info != null;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				// Reset before the isFinish check so a later call can load again.
				isLoad = false;
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (result) {
					userInfo = info;
					setUserInfo();
				} else {
					AppEngine.toastShow(context, R.string.get_user_info_fail);
				}
			}
		});
	}

	private void setUserInfo() {
		setTitle(userInfo.username);
		userName.setText(userInfo.username);
		// 0 为女，其余为男
		sexIcon.setBackgroundResource(userInfo.sex == 0 ? R.drawable.sex_women_icon : R.drawable.sex_men_icon);
		// Birthday is in seconds, and 0 or less counts as unset, which shows the secret text and
		// no sign. The long multiplier keeps the millisecond value out of int arithmetic.
		if (userInfo.birthday > 0) {
			sexIcon.setText(String.valueOf(Tools.getAge(new Date(userInfo.birthday * 1000L))));
			constellation.setText(Tools.getConstellation(userInfo.birthday * 1000L));
		} else {
			sexIcon.setText(R.string.profile_secret);
			constellation.setText("");
		}
		spanText.setText(userInfo.range + " | " + Tools.formatCreateTime(userInfo.gisUpdate));
		popularity.setText(getString(R.string.profile_popularity, userInfo.popularity));
		strength.setText(getString(R.string.profile_strength, userInfo.strength));
		sign.setText(LengthUtils.isNotEmpty(userInfo.sign) ? userInfo.sign : "");
		if (LengthUtils.isNotEmpty(userInfo.avatar)) {
			manager.loadBitmap(userInfo.avatar, photo, R.drawable.person_def_icon);
		}
		// Only the types "BOTH" and "FOLLOW" count as already following; any other value, null
		// included, shows the unfollowed icon.
		follow = "BOTH".equals(userInfo.type) || "FOLLOW".equals(userInfo.type);
		attentionButton.setImageResource(follow ? R.drawable.attention_sel : R.drawable.attention_nor);
		// Rebuilds the album before notifying the adapter, and the count shown is the number of
		// photo items.
		setPhotos(this, gridView, userInfo, manager, photoItems, pics);
		photoAdapter.notifyDataSetChanged();
		photosNum.setText(String.valueOf(photoItems.size()));
	}

	/**
	 * 把 info 的相册放进格子里（每行 ROWS 张，格子高度随行数），大图地址放进 pics；我的资料页也用
	 */
	static void setPhotos(Context context, GridView gridView, UserInfo info, BitmapSoftManager manager,
			ArrayList<CacheItem> items, ArrayList<String> pics) {
		items.clear();
		pics.clear();
		// A null photos list leaves both lists empty and gives the grid a height of 0.
		if (info.photos != null) {
			for (PhotoInfo p : info.photos) {
				UserPicItem item = new UserPicItem(context, manager);
				item.data = p;
				items.add(item);
				// The viewer gets bigPic when present, otherwise the small pic.
				pics.add(LengthUtils.isNotEmpty(p.bigPic) ? p.bigPic : p.pic);
			}
		}
		// Rounds up to whole rows of ROWS pictures: 9 photos give (9 + 3) / 4 = 3 rows, so the
		// grid is three times dip_80 tall, while 8 give exactly 2.
		int rows = (items.size() + ROWS - 1) / ROWS;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = rows * (int) context.getResources().getDimension(R.dimen.dip_80);
		gridView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		if (v == attentionButton) {
			if (AppEngine.isLogin(context)) {
				followFriend();
			}
		} else if (v == sendMessgButton) {
			if (AppEngine.isLogin(context)) {
				ChatActivity.startAcitivty(context, data);
			}
		} else if (v == rightButton) {
			if (AppEngine.isLogin(context)) {
				showBlackDialog();
			}
		}
	}

	private void followFriend() {
		loadingView.setMessage(getString(R.string.profile_requesting));
		loadingView.show();
		// The wanted state is fixed before the request and copied into follow only if the call
		// succeeds, so a failure leaves the icon as it was.
		final boolean next = !follow;
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				// Runs on AppEngine's thread pool; the Boolean comes back through result.
				return NetServers.followFriend(BaseData.myInfo.uid, data.uid, next);
			}

			@Override
			protected void result(Boolean result) {
				// Once the page has finished, nothing is updated.
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (result) {
					follow = next;
					attentionButton.setImageResource(follow ? R.drawable.attention_sel : R.drawable.attention_nor);
					AppEngine.toastShow(context, follow ? R.string.profile_followed : R.string.profile_unfollowed);
				} else {
					AppEngine.toastShow(context, R.string.profile_follow_fail);
				}
			}
		});
	}

	/** 加入黑名单的对话框 */
	private void showBlackDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.add_to_black_dialog);
		// Tapping the dialog background only dismisses it, without blocking.
		dialog.findViewById(R.id.addblackDialogBg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.addToBlackList).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the request so that the loading view shows alone.
				dialog.dismiss();
				addToBlackList();
			}
		});
		dialog.show();
	}

	private void addToBlackList() {
		loadingView.setMessage(getString(R.string.profile_requesting));
		loadingView.show();
		ServiceValuePair pair = new ServiceValuePair("addBlackList");
		pair.put("bid", data.uid);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				// Success depends only on code 100; the body is not read.
				return res.code == 100;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (result) {
					// 拉黑后不再关注对方
					follow = false;
					// Hides the follow and message bar after a block; the right title button stays
					// visible.
					foodBg.setVisibility(View.GONE);
					AppEngine.toastShow(context, R.string.black_added);
				} else {
					AppEngine.toastShow(context, R.string.black_add_fail);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes pics directly because setPhotos fills pics in grid order.
		UserPhotoActivity.startActivity(context, pics, position);
	}
}
