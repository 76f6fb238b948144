/*
 * Builds the photo set for a custom MV and submits it with the chosen songs. Photos come from
 * image URLs in the launch intent, the camera-and-crop flow (request codes 1000 then 1003), the
 * local photo browser (1001) and AlreadyUploadActivity (1002). Each photo lands in
 * photoData.items, which the draggable grid, its adapter and DragController all share.
 * submitImages sends a "createMymv" request with the song ids and each uploaded image's tag.
 * onDestroy frees bitmaps and caches and marks the screen destroyed for late callbacks.
 */
package com.iflytek.ui.custommv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.iflytek.browser.photobrowser.LocalPhotoObj;
import com.iflytek.ui.custommv.item.CustomMvPhotoObj;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;
import com.torbevo.kalaok.adapter.DragMessage;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.widget.GragGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.CreateMvCallback;
import unnamed.CropResultClickListener;
import unnamed.DeleteCropFileClickListener;
import unnamed.DialogUtil;
import unnamed.DragController;
import unnamed.ImageCacheManager;
import unnamed.LoadingDialog2;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoListData;
import unnamed.ScreenInfo;
import unnamed.SelectPhotoClickListener;
import unnamed.ToastUtil;
import unnamed.UploadProgressListener;

/**
 * 选择本地图片的界面
 *
 */
public class SelectPhotoActivity extends AbsTitleActivity {
	/** 裁剪后文件随机名 */
	private String cropFileName;
	/** 提示加载数据 */
	private LoadingDialog2 progressDialog;
	private GragGridView photoGrid;
	/** 提交按钮 */
	private Button submitButton;
	/** 选择照片按钮 */
	private Button pickButton;
	/** 拖拽控制器 */
	private DragController dragController;
	/** 照片网格适配器 */
	private PhotoGridAdapter photoAdapter;
	/** 照片数据 集合 */
	private PhotoListData photoData;
	/**
	 * Set in onDestroy and read through isActivityDestroyed, so asynchronous callbacks can skip
	 * work on a closed screen.
	 */
	private boolean isDestroyed = false;// 该activity是否已经销毁

	public static Button getSubmitButton(SelectPhotoActivity activity) {
		return activity.submitButton;
	}

	public static Button getPickButton(SelectPhotoActivity activity) {
		return activity.pickButton;
	}

	public static void submitImages(SelectPhotoActivity activity) {
        ApiRequest req = new ApiRequest("createMymv");
        // Song ids come from a "songids" extra of the launching intent.
        req.putStringList("sids", activity.getIntent().getStringArrayListExtra("songids"));
        
        // 转换图片id
        PhotoListData photoData = activity.photoData;
        List<String> ids = new ArrayList<String>();
        for (DragMessage msg : photoData.items) {
        	ImgPhotoBean p = (ImgPhotoBean) msg;
            // Only photos whose upload produced a tag are sent; photos with no upload object or a
            // blank tag are skipped, so the images list may be empty.
            if (p.mCustomMvPhotoObj == null || AppUtils2.isBlank(p.mCustomMvPhotoObj.getUploadSuccessTag())) {
                continue;
            }
            ids.add(p.mCustomMvPhotoObj.getUploadSuccessTag());
        }
        req.putStringList("images", ids);

       ApiClient.request(req, new CreateMvCallback(activity));
	}

	public static boolean isActivityDestroyed(SelectPhotoActivity activity) {
		return activity.isDestroyed;
	}

	public static PhotoListData getPhotoData(SelectPhotoActivity activity) {
		return activity.photoData;
	}

	public static GragGridView getPhotoGrid(SelectPhotoActivity activity) {
		return activity.photoGrid;
	}

	public static String getCropFileName(SelectPhotoActivity activity) {
		return activity.cropFileName;
	}

	public static DragController getDragController(SelectPhotoActivity activity) {
		return activity.dragController;
	}

	@Override
	protected final void initViews(View v) {
		photoGrid = (GragGridView) v.findViewById(R.id.sharephoto_grid_view);
		photoGrid.horizontal = true;

		pickButton = (Button) v.findViewById(R.id.custommv_pickphoto_button);
		submitButton = (Button) v.findViewById(R.id.custommv_submitphoto_button);
		submitButton.setEnabled(false);
		pickButton.setOnClickListener(createClickListener());
		submitButton.setOnClickListener(createClickListener());
		if (progressDialog == null) {
			progressDialog = new LoadingDialog2(this);
		}

		photoData = new PhotoListData();
		PhotoListData photoData = this.photoData;
		Intent intent = getIntent();
		List<String> urls = intent.getStringArrayListExtra("images");
		if (urls != null && urls.size() != 0) {
			for (String url : urls) {
				ImgPhotoBean bean = new ImgPhotoBean();
				bean.mCustomMvPhotoObj = new CustomMvPhotoObj();
				bean.mCustomMvPhotoObj.setMvImageUri(url);

				// Inserting at size() - 1 keeps the list's last entry at the end. With one entry
				// [X], the first URL goes to index 0, giving [u1, X], and the second goes to index
				// 1, giving [u1, u2, X]. This needs items to hold at least one entry after
				// construction; otherwise the index is -1 and add throws.
				photoData.items.add(photoData.items.size() - 1, bean);
			}
		}

		// The controller, adapter and grid are all given the same items list, so a change made
		// through one is seen by the others.
		dragController = new DragController(this.photoData);
		dragController.progressListener = new UploadProgressListener(this);
		photoAdapter = new PhotoGridAdapter(this, photoGrid, this.photoData.items);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setDragImageId(R.id.window_drag_image);
		photoGrid.setDragMessages(this.photoData.items);
		photoGrid.initDrag();

		// Stored on photoData after the grid is set up, so photoData holds the adapter that
		// displays its items.
		this.photoData.adapterView = photoAdapter;
	}

	@Override
	protected final String getTitleText() {
		return "制作MV";
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_selectphoto;
	}

	@Override
	protected final String getPageName() {
		return "选择本地照片";
	}

	public static void start(Context context, List<String> ids) {
		Intent intent = new Intent(context, SelectPhotoActivity.class);
		intent.putStringArrayListExtra("images", (ArrayList<String>) ids);
		context.startActivity(intent);
	}

	/**
	 * 点击事件创建,提交按钮所需的监听方法在其他文件
	 */
	private View.OnClickListener createClickListener() {
		return new SelectPhotoClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1000) {

				// The captured photo is read from a fixed cache file and handed to the system crop
				// action.
				String path = Const.CACHE_PATH + "mvPhoto.jpg";
				Uri uri = Uri.fromFile(new File(path));
				int width = ScreenInfo.get(this).width;
				int height = ScreenInfo.get(this).height;

				// 裁剪后的照片大小为屏幕的尺寸，上限720像素
				int imageWidth = width < height ? width : height;
				// Side length is the smaller screen edge, capped at 720: a 1080x1920 screen gives
				// 720, and a 480x800 screen gives 480. aspectX and aspectY of 1 make the crop
				// square.
				int imageSize = imageWidth <= 720 ? imageWidth : 720;

				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", imageSize);
				intent.putExtra("outputY", imageSize);
				intent.putExtra("scale", true);
				intent.putExtra("scaleUpIfNeeded", true);
				intent.putExtra("noFaceDetection", true);

				// A new random name for each crop keeps each output file distinct; the field must
				// keep its value until the 1003 result rebuilds the same path.
				cropFileName = UUID.randomUUID().toString();
				File file = new File(Const.CACHE_PATH + "mvCropBuf.jpg" + cropFileName);
				if (file.exists()) {
					file.delete();
				}
				// 不返回数据，裁剪结果写入输出文件
				boolean noReturn = false;
				intent.putExtra("return-data", noReturn);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				// Starting the crop throws if no activity handles the crop action, and the user
				// then gets a toast instead of a crash.
				try {
					startActivityForResult(intent, 1003);
				} catch (Exception e) {
					ToastUtil.showToast(R.string.parseThumnail);
				}
			} else if (requestCode == 1003) {
				// 裁剪完成后弹出确认框
				File file = new File(Const.CACHE_PATH + "mvCropBuf.jpg" + cropFileName);
				// A missing or zero-length file means the crop produced nothing, so no
				// confirmation is shown.
				if (!file.exists() || file.length() <= 0) {
					ToastUtil.showToast(R.string.canFindPhoto);
				} else {
					String message = getString(R.string.save_chose_crop_picture);
					String title = getString(R.string.crop_picture_explain);
					String OKButton = getString(R.string.cancel);
					DialogUtil.showConfirm(this, title, "", message, OKButton, new CropResultClickListener(this),
							new DeleteCropFileClickListener(this));
				}
			} else if (requestCode == 1001) {
				// Photos picked in the browser come back under its selectPhotoSetKey and are
				// appended, and the grid is then refreshed to show them.
				ArrayList<LocalPhotoObj> photos = data.getParcelableArrayListExtra(BrowserPhotoActivity.selectPhotoSetKey);

				photoData.addLocalPhotos(photos);
				dragController.refreshGrid(this, photoGrid);
			} else if (requestCode == 1002) {
				// The same flow applies to photos returned by AlreadyUploadActivity under
				// alreadyUploadSetKey.
				ArrayList<PhotoInfo> photos = data.getParcelableArrayListExtra(AlreadyUploadActivity.alreadyUploadSetKey);

				photoData.addUploadedPhotos(photos);
				dragController.refreshGrid(this, photoGrid);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;

		// Each bitmap is recycled only if it is not already recycled and is then dropped, so its
		// memory is released before the caches are cleared.
		List<DragMessage> list = photoData.items;
		if (list != null && list.size() != 0) {
			for (DragMessage msg : list) {
				ImgPhotoBean b = (ImgPhotoBean) msg;
				if (b != null) {
					if (b.bitmap != null && !b.bitmap.isRecycled()) {
						b.bitmap.recycle();
					}
					b.bitmap = null;
				}
			}
		}
		AppUtils2.clearTempFiles();

		ImageCacheManager.getInstance().imageLoader.clearMemoryCache();
		dragController.active = false;
	}
}
