/*
 * Image-load listener for the picture upload screen; when a load completes it passes the bitmap
 * and then the image URI to the activity's static setters.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.ui.UploadPicActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 要上传的图片载入了：留下图片和它的地址
 */
public final class ImageLoadListener extends SimpleImageLoadingListener {
	private UploadPicActivity activity;

	public ImageLoadListener(UploadPicActivity activity, byte b) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		UploadPicActivity.setBitmap(this.activity, bitmap);
		UploadPicActivity.setUrl(this.activity, imageUri);
	}
}
