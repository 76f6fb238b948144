/*
 * Shows a photo grid titled "已上传照片" and, when the right title view is clicked, hands the
 * photoInfos list back to the caller with RESULT_OK before finishing. The list travels as a
 * parcelable list under alreadyUploadSetKey, and SelectPhotoActivity reads it back for request
 * code 1002. The static accessors give helper classes such as PhotoItemListener access to the
 * loading dialog and the grid adapter.
 */
package com.iflytek.ui.custommv;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.torbevo.kalaok.activitys.AbsTitleRightActivity;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;
import unnamed.LoadingDialog2;
import unnamed.PhotoAdapter;
import unnamed.PhotoItem;
import unnamed.PhotoItemListener;

public class AlreadyUploadActivity extends AbsTitleRightActivity {
	/**
	 * Intent extra key shared with SelectPhotoActivity, which uses it to read the returned photos.
	 */
	public static String alreadyUploadSetKey = "alreadyupload_set";
	private GridView gridView;// 图片显示列表
	private ItemAdapter<PhotoItem> adapter;
	private List<PhotoInfo> photoInfos;
	private PhotoAdapter photoAdapter;
	private LoadingDialog2 progressDialog;// 提示加载数据

	@Override
	protected final void initViews(View v) {
		gridView = (GridView) v.findViewById(R.id.gridview);
		adapter = new ItemAdapter<PhotoItem>();
		gridView.setAdapter(adapter);
		photoInfos = new ArrayList<PhotoInfo>();
		photoAdapter = new PhotoAdapter(this, photoInfos);
		photoAdapter.setItemListener(new PhotoItemListener(this));
	}

	@Override
	protected final void initRightViews(View v) {

	}

	@Override
	protected final String getTitleText() {
		return "已上传照片";
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_select_local_photo;
	}

	@Override
	protected final int getRightLayoutId() {
		return R.layout.title_selected_photo;
	}

	@Override
	protected final String getPageName() {
		return "已上传照片";
	}

	@Override
	protected final void onRightClick() {
		Intent intent = getIntent();
		// The raw ArrayList cast holds because initViews always creates photoInfos as an
		// ArrayList, so onRightClick needs initViews to have run first.
		intent.putParcelableArrayListExtra(alreadyUploadSetKey,
				(ArrayList) photoInfos);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected final boolean hasRightView() {
		return true;
	}

	public static LoadingDialog2 getProgressDialog(AlreadyUploadActivity activity) {
		return activity.progressDialog;
	}

	public static LoadingDialog2 setProgressDialog(AlreadyUploadActivity activity, LoadingDialog2 l) {
		activity.progressDialog = l;
		return l;
	}

	public static ItemAdapter getAdapter(AlreadyUploadActivity activity) {
		return activity.adapter;
	}

}
