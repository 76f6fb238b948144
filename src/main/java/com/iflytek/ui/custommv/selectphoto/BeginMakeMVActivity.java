/*
 * Lets the user tick photos of the current template's album in a multiple-choice grid, and keeps
 * MvSelectionManager's shared list of selected photos in step with the ticks. The count limits are
 * read from the intent ahead of super.onCreate. Each click syncs one photo into the shared list
 * and redraws the count. The next button passes the same intent extras to
 * MVSelectPhotoPreviewActivity, which reads that shared list.
 */
package com.iflytek.ui.custommv.selectphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MakeMvClickListener;
import unnamed.MvSelectionManager;
import unnamed.PhotoInfo2;
import unnamed.SelectedPhoto;

/**
 * 制作MV：在选好的相册（MvSelectionManager.currentTemplate）里勾选照片，选好后预览。
 * 模板的 templateId、bsId、maxCount、minCount 一路带到预览
 */
public class BeginMakeMVActivity extends AbsTitleActivity {

	/**
	 * Static handle that getInstance returns; onDestroy clears it only while it still points at
	 * that activity.
	 */
	private static BeginMakeMVActivity instance;

	private int maxCount;
	private int minCount;
	private GridView grid;
	private TextView countText;
	private List<PhotoInfo2> photos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		// Missing extras give 0 for both limits, and the count text shows them as 0.
		maxCount = getIntent().getIntExtra("maxCount", 0);
		minCount = getIntent().getIntExtra("minCount", 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.begin_make_mv_layout;
	}

	@Override
	protected String getTitleText() {
		return MvSelectionManager.getInstance().currentTemplate.getName();
	}

	@Override
	protected void initViews(View contentView) {
		// Names follow the order of photos, so a grid position indexes both lists alike.
		photos = MvSelectionManager.getInstance().currentTemplate.getPhotos();
		List<String> names = new ArrayList<String>();
		for (PhotoInfo2 photo : photos) {
			names.add(new File(photo.getPath()).getName());
		}
		countText = (TextView) contentView.findViewById(R.id.begin_make_mv_count);
		grid = (GridView) contentView.findViewById(R.id.begin_make_mv_grid);
		// Multiple-choice mode makes the grid keep a checked state per position, which the click
		// handler reads back.
		grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid updates the checked state before it calls this listener, so
				// isItemChecked gives the state after this click.
				select(photos.get(position), grid.isItemChecked(position));
			}
		});
		contentView.findViewById(R.id.begin_make_mv_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs first, with position 0; the preview then starts
				// unconditionally.
				new MakeMvClickListener(BeginMakeMVActivity.this).onClick(v, 0);
				Intent intent = new Intent(BeginMakeMVActivity.this, MVSelectPhotoPreviewActivity.class);
				// Copies every extra of this intent (templateId, bsId and the limits), so the
				// preview reads the same values.
				intent.putExtras(getIntent());
				startActivity(intent);
			}
		});
		// The first count reflects whatever the shared list already holds.
		updateCount();
	}

	/**
	 * 勾上的照片放进 MvSelectionManager 的已选照片（按勾选的先后），取消的拿掉
	 */
	private void select(PhotoInfo2 photo, boolean checked) {
		photo.setChecked(checked);
		List<PhotoInfo2> selected = MvSelectionManager.getInstance().getSelectedPhotos();
		// Walks backwards so that a removal doesn't shift indexes still to be checked, and drops
		// every entry with this key. Example: keys [a, b, a] with a unticked leaves [b].
		for (int i = selected.size() - 1; i >= 0; i--) {
			if (selected.get(i).getKey().equals(photo.getKey())) {
				selected.remove(i);
			}
		}
		// A photo that is ticked again was removed above and is appended here, so the list keeps
		// tick order.
		if (checked) {
			// PhotoAdapter makes the upload item report this file's path, name, time and size.
			SelectedPhoto picked = new SelectedPhoto(new PhotoAdapter(photo));
			picked.path = photo.getPath();
			picked.applyPath(photo.getPath());
			selected.add(picked);
		}
		updateCount();
	}

	private void updateCount() {
		// The arguments are the selected count, minCount and maxCount, in that order: 3 ticked
		// with limits 2 and 9 fills in 3, 2, 9.
		countText.setText(String.format(getString(R.string.mvSelectPhotoCount),
				MvSelectionManager.getInstance().getSelectedPhotos().size(), minCount, maxCount));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance that was created before this one is destroyed stays reachable.
		if (instance == this) {
			instance = null;
		}
	}

	public static BeginMakeMVActivity getInstance() {
		return instance;
	}

	/**
	 * Static read of a given activity's private maxCount; the activity must not be null.
	 */
	public static int getMaxCount(BeginMakeMVActivity activity) {
		return activity.maxCount;
	}
}
