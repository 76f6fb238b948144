package com.iflytek.browser.photobrowser;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的照片（媒体库和 Pictures 文件夹里的），点一张就带着它的地址返回（请求码 1001）；
 * 换头像时 myinfotag 为真。不带上传类型打开时（制作MV）可多选，“选好了”把选中的照片放在
 * selectPhotoSet 下带回
 */
public class BrowserPhotoActivity extends BaseFragmentActivity {

	/** 多选时返回的照片列表的键 */
	public static final String selectPhotoSetKey = "selectPhotoSet";

	private static final String UPLOAD_TYPE = "uploadType";

	private final List<Uri> photos = new ArrayList<Uri>();
	/** 每张照片的文件路径 */
	private final List<String> paths = new ArrayList<String>();

	public static void launch(Activity activity, EditUserPhotoUtils.PhotoUploadType uploadType, Object selected,
			Object extra, boolean single, Object options) {
		Intent intent = new Intent(activity, BrowserPhotoActivity.class);
		intent.putExtra(UPLOAD_TYPE, uploadType);
		// the upload that follows the pick is EditUserPhotoUtils' (its result is checked against this type)
		EditUserPhotoUtils.getInstance().activity = activity;
		EditUserPhotoUtils.getInstance().setUploadType(uploadType);
		activity.startActivityForResult(intent, 1001);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_photo_layout);
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
				paths.add(c.getString(1));
			}
			c.close();
		}
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && !paths.contains(file.getPath())) {
					photos.add(Uri.fromFile(file));
					paths.add(file.getPath());
				}
			}
		}
		final GridView grid = (GridView) findViewById(R.id.browser_photo_grid);
		grid.setAdapter(new ArrayAdapter<Uri>(this, android.R.layout.simple_list_item_1, photos));
		if (!getIntent().hasExtra(UPLOAD_TYPE)) {
			grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
			View ok = findViewById(R.id.browser_photo_ok);
			ok.setVisibility(View.VISIBLE);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<LocalPhotoObj> selected = new ArrayList<LocalPhotoObj>();
					for (int i = 0; i < photos.size(); i++) {
						if (grid.isItemChecked(i)) {
							LocalPhotoObj photo = new LocalPhotoObj();
							photo.setImagePath("file://" + paths.get(i));
							selected.add(photo);
						}
					}
					Intent data = new Intent();
					data.putParcelableArrayListExtra(selectPhotoSetKey, selected);
					setResult(RESULT_OK, data);
					finish();
				}
			});
			return;
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.setData(photos.get(position));
				boolean avatar = getIntent().getSerializableExtra(UPLOAD_TYPE) == EditUserPhotoUtils.PhotoUploadType.AVATAR;
				data.putExtra("myinfotag", avatar);
				if (!avatar && paths.get(position) != null) {
					// a photo uploaded uncropped: it is put where the upload takes it from
					File upload = new File(EditUserPhotoUtils.getInstance().cropBufferPath);
					upload.getParentFile().mkdirs();
					try {
						Files.copy(new File(paths.get(position)).toPath(), upload.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						upload.delete();
					}
				}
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
