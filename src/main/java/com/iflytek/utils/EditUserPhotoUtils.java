/*
 * Runs a shared pick, crop, confirm and upload flow for user images through a single lazily
 * created instance. showPickerDialog or openPhotoBrowser store the activity and upload type. The
 * host then passes activity results to onActivityResult, which sends request code 1000 or an
 * avatar pick (1001) to the cropper and a finished crop (1002) or other pick to confirmUpload. The
 * crop is written to cropBufferPath, which confirmUpload checks and upload posts. upload stores
 * the server reply, and for PHOTO a scaled bitmap, in the shared PhotoUploadState result. All
 * state lives in the one instance, so a new flow overwrites the activity and type of an earlier
 * one.
 */
package com.iflytek.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AvatarUploadCallback;
import unnamed.CancelUploadListener;
import unnamed.ConfirmUploadListener;
import unnamed.DialogUtil;
import unnamed.LoadingDialog2;
import unnamed.PhotoSourceListener;
import unnamed.PhotoUploadState;
import unnamed.ToastUtil;
import unnamed.UploadRequest;
import unnamed.UserSession;

public final class EditUserPhotoUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static EditUserPhotoUtils instance;

	/**
	 * Must match the path hard-coded in cropImage, or confirmUpload will not find the crop.
	 */
	public String cropBufferPath = Const.PHOTO_DIR + "cropBuf.jpg";
	
	private String USER_PIC_PATH = Const.PHOTO_DIR + "userPhoto.jpg";

	private PhotoUploadType uploadType;

	public Activity activity;
	
	/**
	 * Side length in pixels of the thumbnail made for PHOTO uploads; only showPickerDialog
	 * replaces the default of 120.
	 */
	private int photoSize = 120;
	
	public boolean pending = false;
	
	public LoadingDialog2 callback = null;
	
	/**
	 * Holds the outcome of the last upload for code that reads this instance.
	 */
	public PhotoUploadState result = new PhotoUploadState(this);

	private EditUserPhotoUtils() {}

	public static EditUserPhotoUtils getInstance() {
		if (instance == null){
		    instance = new EditUserPhotoUtils();
        }
		
		return instance;
	}
	
	/**
	 * 展示选择照片对话框
	 */
	public final void showPickerDialog(Activity activity, PhotoUploadType uploadType) {
		// When storage is not mounted, nothing is stored and the user only sees a toast.
		if (!SDCardManager.isMounted()) {
			ToastUtil.show(R.string.str_toast_sd);
			return;
		}
		this.activity = activity;

        // getDimension returns a float in pixels, truncated here.
        photoSize = (int) this.activity.getResources().getDimension(R.dimen.photo_size);
		
		File photoDir = new File(Const.PHOTO_DIR);
		// Creates the photo directory so image files can be written into it.
		if(!photoDir.exists()){
			photoDir.mkdirs();
		}
		// Stored so onActivityResult accepts only results for this type.
		this.uploadType = uploadType;
		DialogUtil.showPhotoSourceDialog(
                this.activity, new PhotoSourceListener(this));
	}

	/**
	 * 打开相册
	 * 
	 * @param activity
	 *            Context
	 */
	public final void openPhotoBrowser(Activity activity, PhotoUploadType uploadType) {
		if (!SDCardManager.isMounted()) {
			ToastUtil.show(R.string.str_toast_sd);
			return;
		}
        this.activity = activity;

		// 选择照片
        this.uploadType = uploadType;
		// Unlike showPickerDialog, this does not update photoSize or create the photo directory.
		BrowserPhotoActivity.launch(activity, this.uploadType, null, null, true, null);
	}

	/**
	 * 裁剪照片
	 * 
	 * @param sourceUrl
	 *            Uri
	 */
	private void cropUri(Uri sourceUrl) {
        cropImage(activity, sourceUrl);
	}
	
	/**
	 * 裁剪图片
	 * 
	 * @param sourceUrl
	 *            Uri
	 */
	public static void cropImage(Activity activity, Uri sourceUrl) {
		// Always a 260 px square written to the crop buffer.
		startCrop(activity, sourceUrl, Const.PHOTO_DIR+"cropBuf.jpg", 260, 1, 1);
	}

	/**
	 * 裁剪图片
	 *
	 * @param sourceUrl
	 *            Uri
	 */
	public static void startCrop(Activity activity, Uri sourceUrl, String outPath, int pX, int aspectX, int aspectY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUrl, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", pX);
		// Height follows the aspect ratio: 260 px at 1:1 gives 260, 300 px at 4:3 gives 300 × 0.75
		// = 225. The float division keeps ratios below 1, and aspectX must not be 0.
		intent.putExtra("outputY", (int)(pX * ((float)aspectY / aspectX)));
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("noFaceDetection", true);

		// The crop app writes to this path, so its parent directory must exist first.
		File oldfile = new File(outPath);
		File file = oldfile.getParentFile();
		if (!file.exists()) {
			file.mkdirs();
		}

		// The crop app saves the image to the output URI instead of putting a bitmap in the result
		// intent.
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(oldfile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		try {
			// Request code 1002 is the one onActivityResult treats as a finished crop.
			activity.startActivityForResult(intent, 1002);
		} catch (Exception e) {
			// Starting the activity fails when no app handles the crop action, and a toast is
			// shown.
			ToastUtil.show(R.string.str_toast_no_crop);
		}
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent intentData, PhotoUploadType photoType, final AvatarUploadCallback uploadCallback) {
		// Results that were cancelled, or that carry a type other than the stored uploadType, are
		// ignored.
		if (resultCode == Activity.RESULT_OK && photoType == this.uploadType) {
			switch (requestCode) {
			case 1000:
				cropUri(Uri.fromFile(new File(USER_PIC_PATH)));
				break;
			case 1001:
				if (intentData == null) {
					ToastUtil.show(R.string.str_toast_read_photo);
				} else {
					if (intentData.getBooleanExtra("myinfotag", false)) { // 个人信息的切换头像
						cropUri(intentData.getData());
					} else { // 上传照片
						// Goes straight to confirmation, which succeeds only if a non-empty file
						// already exists at cropBufferPath.
						confirmUpload(uploadCallback);
					}
				}
				break;
			case 1002:
				confirmUpload(uploadCallback);
				break;
			default:
				break;
			}
		}
	}
	
	private void confirmUpload(final AvatarUploadCallback uploadCallback){
		File cropFile = new File(cropBufferPath);
		
		// A missing or zero-length crop shows a failure toast and no dialog.
		if (cropFile.exists() && cropFile.length() > 0L) {
			DialogUtil.showConfirm(
					this.activity,
					this.activity.getString(R.string.str_upload_title),
					this.activity.getString(R.string.str_prompt),
					this.activity.getString(R.string.str_ok),
					this.activity.getString(R.string.str_cancel),
					new ConfirmUploadListener(this, uploadCallback),
                    new CancelUploadListener(this));
		} else {
			ToastUtil.show(R.string.toast_crop_photo_failed);
		}
	}
	
	/**
	 * Runs the upload and any follow-up request within this call. It returns true only when the
	 * reply code is 100, and clears result.uploadResult first so an old reply is not read.
	 */
	public boolean upload() {
		result.uploadResult = null;
		File cropFile = new File(cropBufferPath);
		UploadRequest requestParam = new UploadRequest();
		new StringBuilder("文档大小:").append(AppUtils2.formatFileSize(cropFile.length()));
		requestParam.put("image", cropFile);
		requestParam.put("uid", UserSession.loginAccount.uid);
		requestParam.put("utoken", UserSession.loginAccount.utoken);
		// The enum's context string, such as "avatar", is sent as the type field.
		requestParam.put("type", uploadType.getContext());

		String uploadResult = null;
		try {
			// AVATAR and PHOTO go to the photo URL, while PIC_SHOW and BIG_PIC_SHOW go to the
			// image URL.
			byte[] result = requestParam.post(uploadType
					.equals(PhotoUploadType.AVATAR)
					|| uploadType.equals(PhotoUploadType.PHOTO) ? Const.URL_UPLOAD_PHOTO
					: Const.URL_UPLOAD_IMAGE);
			if (result != null) {
				uploadResult = new String(result);
			}
			if (uploadResult != null) {
                new StringBuilder("uploadImage:").append(uploadResult);
                BaseResultJson uploadResultJson = JSON.parseObject(uploadResult, BaseResultJson.class);
                this.result.uploadResult = uploadResultJson;
                // Only code 100 counts as success; any other reply is kept in result but returns
                // false.
                if (uploadResultJson != null && uploadResultJson.code == 100) {
                    switch (uploadType){
                        case AVATAR:
                        {
                            if(uploadResultJson.code == 100 && uploadResultJson.body != null){
                                String avatar = uploadResultJson.getMapBody(String.class).get("pic");
                                // The session avatar changes only when the reply has a non-empty
                                // "pic".
                                if(AppUtils2.isNotEmpty(avatar)) UserSession.userInfo.avatar = avatar;
                            }
                        }
                        break;
                        case PHOTO:
                            PhotoInfo info = JSON.parseObject(uploadResultJson.body, PhotoInfo.class);
                            // A 260 px crop becomes a 120 × 120 thumbnail at the default size. The
                            // original is recycled only after the scaled copy exists, and the
                            // bitmap is null if decoding fails.
                            Bitmap b = BitmapFactory.decodeFile(cropBufferPath);
                            if(b != null && !b.isRecycled()){
                                Bitmap s = Bitmap.createScaledBitmap(b, photoSize, photoSize, false);
                                if(s != null && !s.isRecycled()){
                                    b.recycle();
                                    b = s;
                                }
                            }
                            this.result.photoInfo = info;
                            this.result.bitmap = b;
                            break;
                        case PIC_SHOW:
                            // PIC_SHOW makes a second "picShow" request with the uploaded picture
                            // URL, adding the room codes when in a room. Its reply replaces
                            // uploadResult.
                            ApiRequest apiRequest = new ApiRequest("picShow");
                            List<String> images = new ArrayList<String>();
                            String avatar = uploadResultJson.getMapBody(String.class).get("pic");
                            if(AppUtils2.isNotEmpty(avatar)) images.add(avatar);
                            apiRequest.putStringList("images", images);
                            if(UserSession.isInRoom()){
                                apiRequest.putString("ktvCode", UserSession.roomInfo.ktvCode);
                                apiRequest.putString("roomCode", UserSession.roomInfo.roomCode);
                            }
                            this.result.uploadResult = ApiClient.execute(apiRequest);
                            break;
                        // BIG_PIC_SHOW does no extra work after a successful upload but still
                        // returns true.
                        default:
                            break;
                    }
                    return true;
                }
            }
		} catch (Exception e) {
			// Any failure returns false, and result.uploadResult may already hold the parsed
			// reply.
			e.printStackTrace();
		}

		return false;
	}

	public PhotoUploadType getUploadType() {
		return uploadType;
	}

	public void setUploadType(PhotoUploadType uploadType) {
		this.uploadType = uploadType;
	}

	public enum PhotoUploadType {
		
		/**
		 * Each constant's string is the value sent in the upload's type field.
		 */
		AVATAR("avatar"), PHOTO("photo"), PIC_SHOW("picShow"), BIG_PIC_SHOW("bigPicShow");

		private String context;

		private PhotoUploadType(String context) {
			this.context = context;
		}

		public final String getContext() {
			return context;
		}

	}
}
