/*
 * Shows and edits the logged-in user's own profile, held in BaseData.myInfo. loadUserInfo fetches
 * the server copy, merges it into myInfo and draws it with setUserInfo. onResume either redraws
 * from the local copy or refetches when the album changed elsewhere. Sex and birthday edits go
 * through save, which shows the loading view and sets state to SAVING; the callbacks update the
 * local profile, and the dismiss listener resets state to 0. Avatar changes go through the photo
 * picker and onActivityResult, and the static methods at the end expose private members outside
 * the class.
 */
package com.torbevo.kalaok.activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.MyInfoAvatarLoadListener;
import unnamed.MyInfoAvatarUploadCallback;
import unnamed.MyInfoBirthdayPickListener;
import unnamed.MyInfoBirthdaySaveCallback;
import unnamed.MyInfoSexSaveCallback;
import unnamed.MyInfoUserCallback;
import unnamed.ResultListener;
import unnamed.UserSession;

/**
 * 我的资料（主界面左侧菜单点头像进入）：头像和模糊背景、昵称、性别、生日星座、签名、邮箱手机、相册。
 * 头像（点它换一张）、性别和生日在本页直接修改；其余在标题栏右键的 UserEditInfoActivity 里修改，回到本页时显示
 */
@UmengName("我的资料页面")
public class MyInfoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView photoHead, backPhoto;
	private TextView userName, userSex, userBirthday, constellation, userSign, userEmail, userPhone,
			popularity, strength, photosNum;
	/** 性别开关，tag 为当前性别 "0"（女）或 "1"（男） */
	private View sexButton;
	private View birthdayBg;
	private GridView gridView;
	/**
	 * Formats the birthday text; it is also returned by d().
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private LoadingView loadingView;
	private BitmapSoftManager manager;
	private ArrayList<CacheItem> photoItems;
	private BaseListViewAdapter photoAdapter;
	private ArrayList<String> pics = new ArrayList<String>();
	private boolean isLoad = false;
	/** 头像地址，变了才重新加载 */
	private String avatar;
	/** 本页状态：SAVING 时性别或生日的保存还没有回复（等待框还在），不再改生日 */
	public int state;
	private static final int SAVING = 4;

	@Override
	protected void onCreate() {
		setContentView(R.layout.my_info);
	}

	@Override
	protected void initViews() {
		photoHead = (ImageView) findViewById(R.id.photoHead);
		backPhoto = (ImageView) findViewById(R.id.backPhoto);
		userName = (TextView) findViewById(R.id.userName);
		userSex = (TextView) findViewById(R.id.userSex);
		sexButton = findViewById(R.id.sex_edit);
		birthdayBg = findViewById(R.id.userBirthdayBg);
		userBirthday = (TextView) findViewById(R.id.userBirthday);
		constellation = (TextView) findViewById(R.id.constellation);
		userSign = (TextView) findViewById(R.id.userSign);
		userEmail = (TextView) findViewById(R.id.userEmail);
		userPhone = (TextView) findViewById(R.id.userPhone);
		popularity = (TextView) findViewById(R.id.popularity);
		strength = (TextView) findViewById(R.id.strength);
		photosNum = (TextView) findViewById(R.id.photosNum);
		gridView = (GridView) findViewById(R.id.gridView);
	}

	@Override
	protected void initListeners() {
		photoHead.setOnClickListener(this);
		sexButton.setOnClickListener(this);
		birthdayBg.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initParams() {
		manager = new BitmapSoftManager();
		photoItems = new ArrayList<CacheItem>();
		photoAdapter = new BaseListViewAdapter(photoItems);
		gridView.setAdapter(photoAdapter);
		// Built on dialogContext so the loading view attaches to the parent activity when this
		// page is embedded.
		loadingView = new LoadingView(dialogContext());
		loadingView.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Any dismissal, whatever ended the save, clears SAVING.
				state = 0;
			}
		});
		// Cleared before the first load so a stale flag does not make onResume fetch again.
		KtvApplication.getInstance().photoOrder = false;
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 本页的帮手类读写 UserSession 的用户：指向本次登录
		UserSession.setUserInfo(BaseData.myInfo);
		// 相册改过（上传、删除、排序）就重新取资料，否则按本地资料重画（编辑页改了昵称、签名、生日）
		if (KtvApplication.getInstance().photoOrder) {
			KtvApplication.getInstance().photoOrder = false;
			loadUserInfo();
		} else {
			setUserInfo(null);
		}
	}

	/** 本页在 MainActivity 里时，对话框要挂在 MainActivity 上 */
	private Context dialogContext() {
		// getParent is non-null only when this activity runs embedded in another.
		return getParent() != null ? getParent() : this;
	}

	private void setHeadProgressBar(boolean visible) {
		// Does nothing while MainActivity has no current mainContext.
		if (MainActivity.mainContext != null) {
			MainActivity.mainContext.setHeadProgressBar(visible, 5);
		}
	}

	private void loadUserInfo() {
		if (isLoad) {
			return;
		}
		isLoad = true;
		setHeadProgressBar(true);
		ServiceValuePair pair = new ServiceValuePair("userDetail");
		pair.put("uid", BaseData.myInfo.uid);
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		// Receives the request's result first in resultUI, even after the page has finished, and
		// its isPageGone answers prepareRunNet.
		final MyInfoUserCallback userCallback = new MyInfoUserCallback(this);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			private UserInfo info;

			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return userCallback.isPageGone();
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				if (res.code == 100) {
					info = JSON.parseObject(res.body, UserInfo.class);
				}
				return info != null;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				// 可以再取资料；邮箱手机更新到本地资料并保存
				userCallback.onResult(res, result, bindData);
				if (isFinish) {
					return;
				}
				// 进度条换回标题栏的编辑按键
				setHeadProgressBar(false);
				if (result) {
					// 服务端的昵称、相册、邮箱手机、签名性别生日等更新到本地资料，登录凭证留着
					BaseData.myInfo.updateUserDetailData(info);
					BaseData.myInfo.sign = info.sign;
					BaseData.myInfo.sex = info.sex;
					BaseData.myInfo.birthday = info.birthday;
					// An empty avatar from the server does not erase the one already held.
					if (LengthUtils.isNotEmpty(info.avatar)) {
						BaseData.myInfo.avatar = info.avatar;
					}
					// Passing info also fills popularity, strength and the album.
					setUserInfo(info);
				} else {
					AppEngine.toastShow(context, R.string.get_user_info_fail);
				}
			}
		});
	}

	/**
	 * 按本地资料显示；detail 为刚取到的资料时同时更新人气实力和相册
	 */
	private void setUserInfo(UserInfo detail) {
		// Draws from the local copy only; with detail null, popularity, strength and the album
		// keep whatever they last showed.
		UserInfo myInfo = BaseData.myInfo;
		userName.setText(myInfo.username);
		setSex(myInfo.sex);
		setBirthday(myInfo.birthday);
		userSign.setText(LengthUtils.isNotEmpty(myInfo.sign) ? myInfo.sign : "");
		userEmail.setText(LengthUtils.isNotEmpty(myInfo.email) ? myInfo.email : "");
		userPhone.setText(LengthUtils.isNotEmpty(myInfo.phone) ? myInfo.phone : "");
		loadAvatar();
		if (detail != null) {
			popularity.setText(getString(R.string.profile_popularity, detail.popularity));
			strength.setText(getString(R.string.profile_strength, detail.strength));
			KtvUserInfoActivity.setPhotos(context, gridView, detail, manager, photoItems, pics);
			photoAdapter.notifyDataSetChanged();
			photosNum.setText(String.valueOf(photoItems.size()));
		}
	}

	private void setSex(int sex) {
		// Only 0 is female. Any other value shows male and tags "1", so the next tap saves "0".
		if (sex == 0) {
			userSex.setText(R.string.woman);
			userSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.res_7f02038d, 0, 0, 0);
			sexButton.setBackgroundResource(R.drawable.profile_sex_female);
			sexButton.setTag("0");
		} else {
			userSex.setText(R.string.man);
			userSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.res_7f02016d, 0, 0, 0);
			sexButton.setBackgroundResource(R.drawable.profile_sex_male);
			sexButton.setTag("1");
		}
	}

	/** birthday 为秒，0 为没填 */
	private void setBirthday(long birthday) {
		if (birthday > 0) {
			// Seconds become milliseconds before formatting, and the long multiplier avoids int
			// overflow.
			userBirthday.setText(format.format(new Date(birthday * 1000L)));
			constellation.setText(AppUtils.getConstellation(AppUtils.formatDate(birthday * 1000L)));
		} else {
			userBirthday.setText(R.string.profile_secret);
			constellation.setText("");
		}
	}

	/**
	 * 头像：登录后左侧菜单下载的圆头像，没有时下载；MyInfoAvatarLoadListener 显示它和背景的模糊图
	 */
	private void loadAvatar() {
		Bitmap bitmap = KtvApplication.getInstance().userBitmap;
		// The cached bitmap wins whenever it exists and is not recycled; its URL is not compared
		// with the profile's.
		if (bitmap != null && !bitmap.isRecycled()) {
			new MyInfoAvatarLoadListener(this).onLoadingComplete(BaseData.myInfo.avatar, photoHead, bitmap);
			return;
		}
		final String url = BaseData.myInfo.avatar;
		// avatar remembers the last URL fetched, so repeated resumes with the same URL start no
		// new download. Because it is set before the download, a failed download is not retried
		// for that URL.
		if (LengthUtils.isEmpty(url) || url.equals(avatar)) {
			return;
		}
		avatar = url;
		AppEngine.threadServer.submit(new TaskRunnable<Bitmap, Void>() {
			@Override
			public Bitmap run() {
				return Tools.getBitmapForNet(url, context);
			}

			@Override
			protected void result(Bitmap result) {
				if (!isFinish) {
					new MyInfoAvatarLoadListener(MyInfoActivity.this).onLoadingComplete(url, photoHead, result);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == photoHead) {
			// 换头像：拍照或相册，裁好确认后上传，结果到 onActivityResult
			EditUserPhotoUtils.getInstance().showPickerDialog(this, EditUserPhotoUtils.PhotoUploadType.AVATAR);
		} else if (v == sexButton) {
			// The tag holds the sex currently shown, so a tap saves the other one; the view
			// changes only through the save callback.
			saveSex("0".equals(sexButton.getTag()) ? "1" : "0");
		} else if (v == birthdayBg) {
			pickBirthday();
		}
	}

	private void pickBirthday() {
		Calendar c = Calendar.getInstance();
		// Opens on the saved birthday if there is one, otherwise on a fixed default; Calendar
		// months start at 0.
		if (BaseData.myInfo.birthday > 0) {
			c.setTimeInMillis(BaseData.myInfo.birthday * 1000L);
		} else {
			c.set(1985, 0, 1);
		}
		new DatePickerDialog(dialogContext(), new MyInfoBirthdayPickListener(this),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 生日（秒）保存成功后才改本地资料（MyInfoBirthdaySaveCallback） */
	private void saveBirthday(long birthday) {
		ApiRequest request = new ApiRequest("completeUser");
		request.putLong("birthday", birthday);
		save(request, new MyInfoBirthdaySaveCallback(this, birthday));
	}

	/** 性别 "0" 女 "1" 男，保存成功后才改本地资料（MyInfoSexSaveCallback） */
	private void saveSex(String sex) {
		ApiRequest request = new ApiRequest("completeUser");
		request.putString("sex", sex);
		save(request, new MyInfoSexSaveCallback(this, sex));
	}

	private void save(ApiRequest request, ResultListener callback) {
		loadingView.setMessage(getString(R.string.profile_saving));
		loadingView.show();
		state = SAVING;
		// Both callers send "completeUser" with a single field, and each callback is built with
		// the value sent.
		ApiClient.sendRequest(request, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded with type AVATAR, whatever the request code.
		EditUserPhotoUtils.getInstance().onActivityResult(requestCode, resultCode, data,
				EditUserPhotoUtils.PhotoUploadType.AVATAR, new MyInfoAvatarUploadCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes pics directly because setPhotos fills pics in grid order.
		UserPhotoActivity.startActivity(context, pics, position);
	}

	/**
	 * These static methods return the page's private views, date format, isFinish flag and loading
	 * view; c returns its argument unchanged, and the two-argument a methods call saveBirthday or
	 * set isLoad.
	 */
	public static ImageView a(MyInfoActivity activity) {
		return activity.photoHead;
	}

	public static ImageView b(MyInfoActivity activity) {
		return activity.backPhoto;
	}

	public static MyInfoActivity c(MyInfoActivity activity) {
		return activity;
	}

	public static SimpleDateFormat d(MyInfoActivity activity) {
		return activity.format;
	}

	public static boolean e(MyInfoActivity activity) {
		return activity.isFinish;
	}

	public static LoadingView f(MyInfoActivity activity) {
		return activity.loadingView;
	}

	public static TextView g(MyInfoActivity activity) {
		return activity.userBirthday;
	}

	public static TextView h(MyInfoActivity activity) {
		return activity.constellation;
	}

	public static TextView i(MyInfoActivity activity) {
		return activity.userSex;
	}

	public static View j(MyInfoActivity activity) {
		return activity.sexButton;
	}

	public static void a(MyInfoActivity activity, long birthday) {
		activity.saveBirthday(birthday);
	}

	public static void a(MyInfoActivity activity, boolean isLoad) {
		activity.isLoad = isLoad;
	}
}
