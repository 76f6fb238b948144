/*
 * Shows one KTV venue. The id and name come in the launching intent. loadData posts a "ktvDetail"
 * request with the user's coordinates, and on a code-100 reply the parsed KtvDetailInfo is stored
 * in data and drawn by showData. The photo wall is rebuilt from the comma-separated pics string
 * into rows, and each row opens UserPhotoActivity over the shared pics list, so that list must
 * stay in the same order as the rows. Dialing is offered only once data holds a non-empty phone.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvDetailInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.KtvPhotoItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;

/**
 * KTV详情：地址、电话、优惠和分店数，下面是KTV的照片墙（每行三张）
 */
@UmengName("KTV详情页面")
public class KtvDetailActivity extends TitleBaseActivity implements View.OnClickListener {

	private int id;
	private KtvDetailInfo data;
	/** 照片墙，一行一个 KtvPhotoItem */
	private LinearLayout photoList;
	private ImageView ktvPhoto;
	private TextView ktvName, levelText, rangeText, addressText, phoneText, discountText, branchText, businessText;
	private View phoneView;
	private LoadingView loadingView;
	private BitmapSoftManager manager;
	/** 照片墙的全部大图地址，点一行时从该行第一张开始浏览 */
	private ArrayList<String> pics = new ArrayList<String>();

	/**
	 * Puts id and name into the intent. The name becomes the title before any detail arrives, and
	 * a missing id reads back as 0 in onCreate.
	 */
	public static void startActivity(Context context, int id, String name) {
		Intent intent = new Intent(context, KtvDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	public static void start(Context context, int id, String name) {
		startActivity(context, id, name);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.ktv_detail);
		id = getIntent().getIntExtra("id", 0);
	}

	@Override
	protected void initViews() {
		initTitle();
		// The right title button has no use on this page, so it is hidden.
		rightButton.setVisibility(View.GONE);
		ktvPhoto = (ImageView) findViewById(R.id.ktvPhoto);
		ktvName = (TextView) findViewById(R.id.ktvName);
		levelText = (TextView) findViewById(R.id.vIcon);
		rangeText = (TextView) findViewById(R.id.range);
		addressText = (TextView) findViewById(R.id.addressTextView);
		phoneView = findViewById(R.id.phoneView);
		phoneText = (TextView) findViewById(R.id.phoneTextView);
		discountText = (TextView) findViewById(R.id.youhuiTextView);
		branchText = (TextView) findViewById(R.id.branchTextView);
		businessText = (TextView) findViewById(R.id.businessTextView);
		photoList = (LinearLayout) findViewById(R.id.ktvPicView);
	}

	@Override
	protected void initListeners() {
		phoneView.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		setTitle(getIntent().getStringExtra("name"));
		manager = new BitmapSoftManager();
		loadingView = new LoadingView(this);
		loadingView.setMessage(getString(R.string.ktv_detail_loading));
		loadData();
	}

	private void loadData() {
		loadingView.show();
		ServiceValuePair pair = new ServiceValuePair("ktvDetail");
		pair.put("id", id);
		pair.put("longitude", UserAddressInfo.getMyInfo().longitude);
		pair.put("latitude", UserAddressInfo.getMyInfo().latitude);
		NetServers.loadURL(context, pair, new NetServers.ServersDataListener() {
			// Holds the parsed body between result and resultUI. It stays null unless the reply
			// code is 100, which makes result report failure.
			private KtvDetailInfo info;

			@Override
			public boolean prepareRunNet(String url, Object bindData) {
				return isFinish;
			}

			@Override
			public boolean result(BaseResultJson res, Object bindData) {
				if (res.code == 100) {
					info = JSON.parseObject(res.body, KtvDetailInfo.class);
				}
				return info != null;
			}

			@Override
			public void resultUI(BaseResultJson res, boolean result, Object bindData) {
				// A page that finished while waiting touches no views; otherwise the loading
				// dialog closes before either the data is shown or the failure toast appears.
				if (isFinish) {
					return;
				}
				loadingView.dismiss();
				if (result) {
					data = info;
					showData();
				} else {
					AppEngine.toastShow(context, R.string.ktv_detail_fail);
				}
			}
		});
	}

	private void showData() {
		ktvName.setText(data.name);
		levelText.setText(getString(R.string.ktv_detail_level, data.level));
		rangeText.setText(data.range);
		addressText.setText(data.address);
		phoneText.setText(data.phone);
		discountText.setText(getString(R.string.ktv_detail_discount, data.discount));
		branchText.setText(getString(R.string.ktv_detail_branch, data.branch));
		businessText.setText(data.businessInfo ? R.string.ktv_detail_business : R.string.ktv_detail_no_business);
		// With no pic URL the head image keeps whatever the layout shows.
		if (LengthUtils.isNotEmpty(data.pic)) {
			manager.loadBitmap(data.pic, ktvPhoto, R.drawable.ktv_head);
		}
		// 每行最多三张：addUrl 返回 false 时换一行
		photoList.removeAllViews();
		// Cleared together with the rows so that list index and row position stay aligned when
		// showData runs again.
		pics.clear();
		KtvPhotoItem row = null;
		if (LengthUtils.isNotEmpty(data.pics)) {
			for (String url : data.pics.split(",")) {
				if (LengthUtils.isEmpty(url)) {
					continue;
				}
				pics.add(url);
				// Starts a new row when there is none yet or the current one refuses the URL. The
				// full row is attached first, and the refused URL becomes the new row's first
				// picture. With seven URLs and rows that hold three, this gives rows of 3, 3 and
				// 1.
				if (row == null || !row.addUrl(url)) {
					if (row != null) {
						addPhotoRow(row);
					}
					row = new KtvPhotoItem(context, manager);
					row.addUrl(url);
				}
			}
		}
		// The last row is never refused, so it is attached here after the loop.
		if (row != null) {
			addPhotoRow(row);
		}
	}

	/** 点一行照片，从这行的第一张开始浏览 */
	private void addPhotoRow(KtvPhotoItem row) {
		// The row's position is the child count before it is added. With three pictures per row,
		// tapping the third row (index 2) opens the viewer at picture 6.
		final int index = photoList.getChildCount();
		View view = row.initManUI(null, index);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserPhotoActivity.startActivity(context, pics, index * 3);
			}
		});
		photoList.addView(view);
	}

	@Override
	public void onClick(View v) {
		// A tap before the detail has loaded, or with no phone number, does nothing. ACTION_DIAL
		// only fills in the dialer; it does not place the call.
		if (v == phoneView && data != null && LengthUtils.isNotEmpty(data.phone)) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.phone)));
		}
	}
}
