package com.iflytek.browser.photobrowser;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的照片，点一张就带着它的地址返回（请求码 1001）；换头像时 myinfotag 为真
 */
public class BrowserPhotoActivity extends BaseFragmentActivity {

	/** 多选时返回的照片列表的键 */
	public static final String selectPhotoSetKey = "selectPhotoSet";

	private static final String UPLOAD_TYPE = "uploadType";

	private final List<Uri> photos = new ArrayList<Uri>();

	public static void launch(Activity activity, EditUserPhotoUtils.PhotoUploadType uploadType, Object selected,
			Object extra, boolean single, Object options) {
		Intent intent = new Intent(activity, BrowserPhotoActivity.class);
		intent.putExtra(UPLOAD_TYPE, uploadType);
		activity.startActivityForResult(intent, 1001);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_photo_layout);
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
			}
			c.close();
		}
		GridView grid = (GridView) findViewById(R.id.browser_photo_grid);
		grid.setAdapter(new ArrayAdapter<Uri>(this, android.R.layout.simple_list_item_1, photos));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.setData(photos.get(position));
				data.putExtra("myinfotag",
						getIntent().getSerializableExtra(UPLOAD_TYPE) == EditUserPhotoUtils.PhotoUploadType.AVATAR);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	protected String getPageName() {
		return "相册";
	}
}
