/*
 * Manages downloadable face packs. initParams fetches the pack list and makes one FaceItem per
 * pack, marked downloadable, downloading or present from the shared DownloadFace state. A row's
 * button calls downloadFace, which deletes, cancels or starts a download depending on mode.
 * Progress comes back through progress on a download thread and is posted to the matching rows.
 * The listener set in initListeners is cleared in onDestroy, which also releases the cached
 * bitmaps.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.torbevo.kalaok.data.FaceDB;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.entitys.FaceListInfo;
import com.torbevo.kalaok.items.FaceItem;
import com.torbevo.kalaok.net.DownloadFace;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包：列出服务端的表情包（expression），下载（expressionItem 给出每个表情的地址，DownloadFace
 * 存到 Const.facePath/eid/ 并记入表情库）、下载中取消、已下载的删除。表情包在本地以 eid 为组名。
 */
@UmengName("表情包页面")
public class FaceActivity extends BaseActivity implements View.OnClickListener,
		DownloadFace.OnDownloadFaceListener {

	private ListView listView;
	private ArrayList<CacheItem> items = new ArrayList<CacheItem>();
	private BaseListViewAdapter adapter;
	private BitmapSoftManager manager = new BitmapSoftManager();
	private DownloadFace downloadFace;

	public static void start(Context context) {
		context.startActivity(new Intent(context, FaceActivity.class));
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.face_list);
		downloadFace = DownloadFace.newDownloadFace(getApplicationContext());
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		adapter = new BaseListViewAdapter(items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.returnLast).setOnClickListener(this);
		downloadFace.setOnDownloadFaceListener(this);
	}

	@Override
	protected void initParams() {
		NetServers.loadURL(getApplicationContext(), new ServiceValuePair("expression"),
				new NetServers.ServersDataListener() {
					private List<FaceListInfo> list;

					@Override
					public boolean prepareRunNet(String url, Object bindData) {
						return isFinish;
					}

					@Override
					public boolean result(BaseResultJson res, Object bindData) {
						if (res.code == 100) {
							// list stays null unless the code is 100 and the body parses; the
							// return value tells resultUI whether list can be used.
							list = res.getListBody(FaceListInfo.class);
						}
						return list != null;
					}

					@Override
					public void resultUI(BaseResultJson res, boolean result, Object bindData) {
						if (isFinish) {
							return;
						}
						if (!result) {
							AppEngine.toastShow(context, getString(R.string.face_load_fail));
							return;
						}
						for (FaceListInfo info : list) {
							String group = "" + info.eid;
							// 0 可下载，1 已下载，2 下载中
							info.mode = downloadFace.isDownloading(group) ? 2 : downloadFace.isExist(group) ? 1 : 0;
							FaceItem item = new FaceItem(FaceActivity.this, manager);
							item.data = info;
							items.add(item);
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		downloadFace.setOnDownloadFaceListener(null);
		manager.clearBitmap();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.returnLast) {
			finish();
		}
	}

	/**
	 * 表情包的按钮：可下载时下载，下载中时取消，已下载时删除
	 */
	public void downloadFace(final FaceItem item) {
		final String group = "" + item.data.eid;
		if (item.data.mode == 1) {
			// The group's faces are read before delGroupFace, so their codes are still known
			// afterwards for removal from AppEngine.faceInfos.
			List<FaceDetailInfo> faces = FaceDB.newFaceDB(getApplicationContext()).getFaceGroup(group);
			if (downloadFace.delGroupFace(group)) {
				// 删掉的表情不再随消息发出
				if (faces != null) {
					for (FaceDetailInfo face : faces) {
						AppEngine.faceInfos.remove(face.code);
					}
				}
				// The row returns to downloadable only when the delete succeeded; otherwise it
				// stays shown as downloaded.
				item.updata(0, DownloadFace.DOWN_CANCEL);
			}
		} else if (item.data.mode == 2) {
			// Only the cancel is issued; the row is not updated here.
			downloadFace.cancel(group);
		} else {
			// The row switches to downloading before the request, so the user sees it at once.
			item.updata(0, DownloadFace.DOWN_DOWNING);
			ServiceValuePair pair = new ServiceValuePair("expressionItem");
			pair.put("eid", item.data.eid);
			NetServers.loadURL(getApplicationContext(), pair, new NetServers.ServersDataListener() {

				@Override
				public boolean prepareRunNet(String url, Object bindData) {
					return false;
				}

				@Override
				public boolean result(BaseResultJson res, Object bindData) {
					if (res.code != 100) {
						return false;
					}
					List<FaceDetailInfo> faces = res.getListBody(FaceDetailInfo.class);
					if (faces == null || faces.size() == 0) {
						return false;
					}
					// The download starts inside result. A non-100 code or an empty list returns
					// false and takes the error path in resultUI.
					downloadFace.download(group, faces);
					return true;
				}

				@Override
				public void resultUI(BaseResultJson res, boolean result, Object bindData) {
					// On success nothing happens here; later row updates arrive through progress.
					if (!result && !isFinish) {
						item.updata(0, DownloadFace.DOWN_ERROR);
						AppEngine.toastShow(context, getString(R.string.face_load_fail));
					}
				}
			});
		}
	}

	/**
	 * 下载进度（在下载线程里），交给对应的表情包行
	 */
	@Override
	public void progress(final String groupName, final int index, final int type) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				for (CacheItem buf : items) {
					FaceItem item = (FaceItem) buf;
					// Rows are matched by eid string, and rows whose getVisible returns false are
					// skipped.
					if (groupName.equals("" + item.data.eid) && item.getVisible()) {
						item.updata(index, type);
					}
				}
			}
		});
	}
}
