/*
 * First step of making an MV: it lists local photo albums in an AlbumBrowserView and shows loading
 * until they arrive. initViews routes album clicks through PhotoItemClickHandler to
 * AlbumSelectListener, registers this activity for load events, shows loading, and only then
 * starts loading from LocalAlbumPresenter. Loaded groups go to the same AlbumLoadingCallback. The
 * loading dialog field is set from outside through the static setter and is dismissed in onDestroy
 * when present.
 */
package com.iflytek.ui.custommv.selectphoto;

import android.view.View;

import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;
import com.iflytek.view.photo.AlbumBrowserView;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import java.util.List;

import unnamed.AlbumLoadingCallback;
import unnamed.AlbumSelectListener;
import unnamed.LoadingDialog2;
import unnamed.LocalAlbumPresenter;
import unnamed.PhotoGroupItem;
import unnamed.PhotoItemClickHandler;

/**
 * 制作MV：选一个相册。打开时带着模板的 templateId、bsId、maxCount、minCount，选好后交给 BeginMakeMVActivity
 */
public class SelectAlbumActivity extends AbsTitleActivity implements AbsDisplayPhotoBrowserView.LoadListener {

	private LoadingDialog2 loadingDialog;
	private AlbumBrowserView browserView;
	private AlbumLoadingCallback loadingCallback;

	@Override
	protected int getLayoutId() {
		return R.layout.select_album_layout;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.mvSelectAlbum);
	}

	@Override
	protected void initViews(View contentView) {
		browserView = (AlbumBrowserView) contentView.findViewById(R.id.albumBrowser);
		browserView.setBrowserListener(new PhotoItemClickHandler(new AlbumSelectListener(this)));
		// Set before load starts, so the load's events have a receiver from the start.
		browserView.loadListener = this;
		loadingCallback = new AlbumLoadingCallback(this);
		loadingCallback.showLoading();
		browserView.load(new LocalAlbumPresenter());
	}

	@Override
	public void onPhotoGroupsLoaded(List<PhotoGroupItem> photoGroups) {
		loadingCallback.onAlbumLoaded(photoGroups);
	}

	/**
	 * Nothing to do here; the groups are handled in onPhotoGroupsLoaded.
	 */
	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// browserView is assigned in initViews, so this needs initViews to have run.
		browserView.stop();
		// The field is set only through setLoadingDialog, so it can still be null here.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public static LoadingDialog2 getLoadingDialog(SelectAlbumActivity activity) {
		return activity.loadingDialog;
	}

	public static void setLoadingDialog(SelectAlbumActivity activity, LoadingDialog2 dialog) {
		activity.loadingDialog = dialog;
	}
}
