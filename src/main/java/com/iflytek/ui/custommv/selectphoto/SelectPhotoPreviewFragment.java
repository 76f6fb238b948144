/*
 * Shows the preview's own list of selected photos in a PhotoPreview row, with a count against the
 * host's limits. onAttach casts the host to MVSelectPhotoPreviewActivity, so any other host throws
 * ClassCastException. It then builds the progress dialog, a ProgressHandler and a
 * PhotoPreviewResultCallback. showPhotos replaces the list and redraws it. A removal takes the
 * photo out of both this list and MvSelectionManager's shared list. Static accessors hand the
 * host, list, dialog, handler and submitting flag to the helpers that upload and create.
 */
package com.iflytek.ui.custommv.selectphoto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog2;
import unnamed.MvCreateCallback;
import unnamed.MvSelectionManager;
import unnamed.PhotoInfo2;
import unnamed.PhotoPreviewListener;
import unnamed.PhotoPreviewResultCallback;
import unnamed.ProgressHandler;
import unnamed.SelectedPhoto;

/**
 * 预览选好的照片：一行缩略图（点一张拿掉）和张数；确定后上传照片、生成MV时显示进度
 */
public class SelectPhotoPreviewFragment extends BaseFragment implements PhotoPreviewListener {

	/** 宿主页面，带着模板、背景音乐和张数的限制 */
	public MVSelectPhotoPreviewActivity config;
	/** 正在上传、生成中 */
	public boolean isSubmitting;
	public LoadingDialog2 progressDialog;
	public List<SelectedPhoto> selectedPhotos = new ArrayList<SelectedPhoto>();

	private PhotoPreview photoPreview;
	private TextView countText;
	private ProgressHandler progressHandler;
	private PhotoPreviewResultCallback resultCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		config = (MVSelectPhotoPreviewActivity) activity;
		progressDialog = new LoadingDialog2(activity);
		progressDialog.setCancelable(false);
		// The helpers receive this fragment, and they are built after config is set above.
		progressHandler = new ProgressHandler(this);
		resultCallback = new PhotoPreviewResultCallback(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.select_photo_preview_fragment;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		photoPreview = (PhotoPreview) view.findViewById(R.id.photoPreview);
		countText = (TextView) view.findViewById(R.id.photo_preview_count);
		// Removals and changes in the row come back to this fragment.
		photoPreview.setListener(this);
	}

	/**
	 * 换成这些照片
	 */
	public void showPhotos(List<SelectedPhoto> photos) {
		// Keeps the caller's list object itself, so later removals here also change it; the host
		// passes its previewState.
		selectedPhotos = photos;
		photoPreview.setPhotos(photos);
		onPhotosChanged();
	}

	@Override
	public void onPhotosChanged() {
		// Same format as in BeginMakeMVActivity: count, minCount, maxCount.
		countText.setText(String.format(getString(R.string.mvSelectPhotoCount), selectedPhotos.size(),
				config.minCount, config.maxCount));
	}

	@Override
	public void onPhotoRemoved(PhotoInfo2 removedPhoto) {
		// Both removals match by equals; this method doesn't redraw the count itself.
		selectedPhotos.remove(removedPhoto);
		// Keeps the shared selection in step with the preview.
		MvSelectionManager.getInstance().getSelectedPhotos().remove(removedPhoto);
	}

	public MvCreateCallback getResultCallback() {
		return resultCallback;
	}

	/**
	 * getHostActivity and getLaunchContext both return the same host object.
	 */
	public static MvCreateCallback getCreateCallback(SelectPhotoPreviewFragment fragment) {
		return fragment.resultCallback;
	}

	public static MVSelectPhotoPreviewActivity getHostActivity(SelectPhotoPreviewFragment fragment) {
		return fragment.config;
	}

	public static Context getLaunchContext(SelectPhotoPreviewFragment fragment) {
		return fragment.config;
	}

	public static LoadingDialog2 getLoadingDialog(SelectPhotoPreviewFragment fragment) {
		return fragment.progressDialog;
	}

	public static List<SelectedPhoto> getPhotoItems(SelectPhotoPreviewFragment fragment) {
		return fragment.selectedPhotos;
	}

	public static ProgressHandler getProgressHandler(SelectPhotoPreviewFragment fragment) {
		return fragment.progressHandler;
	}

	public static void setCreating(SelectPhotoPreviewFragment fragment, boolean creating) {
		fragment.isSubmitting = creating;
	}
}
