/*
 * Hosts SelectPhotoPreviewFragment and feeds it the photos chosen in the previous step. onCreate
 * copies the template and count extras into public fields, which the fragment reads through its
 * config field. It then either finds the fragment that was restored after a restart or adds a new
 * one. onStart builds a SelectedPhoto list from MvSelectionManager and passes it to
 * PhotoPreviewCallback while previewState is still null. refreshPreview shows the stored list, and
 * the confirm button goes to PhotoPreviewClickListener.
 */
package com.iflytek.ui.custommv.selectphoto;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MvSelectionManager;
import unnamed.PhotoInfo2;
import unnamed.PhotoPreviewCallback;
import unnamed.PhotoPreviewClickListener;
import unnamed.SelectedPhoto;

/**
 * 制作MV的最后一步：预览选好的照片（MvSelectionManager 里的），确定后上传照片并用模板生成MV。
 * 打开时带上模板编号 templateId、背景音乐 bsId 和照片张数的范围 minCount、maxCount
 */
public class MVSelectPhotoPreviewActivity extends AbsTitleActivity {

	public int templateId;
	public int bsId;
	public int musicId;
	public int minCount;
	public int maxCount;
	public int photoCount;

	private SelectPhotoPreviewFragment previewFragment;
	/** 选好的照片，显示出来以后才有 */
	private List<SelectedPhoto> previewState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Missing extras default to 0.
		templateId = getIntent().getIntExtra("templateId", 0);
		bsId = getIntent().getIntExtra("bsId", 0);
		musicId = bsId;
		minCount = getIntent().getIntExtra("minCount", 0);
		maxCount = getIntent().getIntExtra("maxCount", 0);
		photoCount = maxCount;
		super.onCreate(savedInstanceState);
		// After a restart the fragment manager re-adds the old fragment, so it is looked up
		// instead of being added a second time.
		if (savedInstanceState != null) {
			previewFragment = (SelectPhotoPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.photo_preview_fragment);
		}
		if (previewFragment == null) {
			previewFragment = new SelectPhotoPreviewFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.photo_preview_fragment, previewFragment);
			ft.commit();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.select_photo_preview_layout;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.mvSelectPhotoPreview);
	}

	@Override
	protected void initViews(View contentView) {
		contentView.findViewById(R.id.photo_preview_confirm).setOnClickListener(new PhotoPreviewClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs only while no list is stored; once updateSelection has set previewState, a later
		// start doesn't rebuild it.
		if (previewState == null) {
			List<SelectedPhoto> photos = new ArrayList<SelectedPhoto>();
			for (PhotoInfo2 photo : MvSelectionManager.getInstance().getSelectedPhotos()) {
				// The cast needs each shared entry to be a SelectedPhoto, which is what
				// BeginMakeMVActivity.select adds; any other subtype throws ClassCastException.
				photos.add((SelectedPhoto) photo);
			}
			new PhotoPreviewCallback(this).onPhotosSelected(photos);
		}
	}

	/**
	 * 把选好的照片显示出来
	 */
	public void refreshPreview() {
		// Call this only after updateSelection, because previewState is null before that.
		previewFragment.showPhotos(previewState);
	}

	/**
	 * Static setter for a given activity's private previewState.
	 */
	public static void updateSelection(MVSelectPhotoPreviewActivity activity, List<SelectedPhoto> photos) {
		activity.previewState = photos;
	}

	public static List<SelectedPhoto> getPreviewState(MVSelectPhotoPreviewActivity activity) {
		return activity.previewState;
	}

	public static SelectPhotoPreviewFragment getPreviewFragment(MVSelectPhotoPreviewActivity activity) {
		return activity.previewFragment;
	}
}
