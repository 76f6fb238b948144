/*
 * Finishes the avatar reload that MyInfoAvatarUploadCallback starts after an upload, reaching the
 * activity through that owner.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class MyInfoAvatarReloadListener extends SimpleImageLoadingListener {
	private MyInfoAvatarUploadCallback owner;

	MyInfoAvatarReloadListener(MyInfoAvatarUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View img, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, img, bitmap);
		// The bitmap is applied only while MyInfoActivity.e reports false. When it reports true,
		// the image is left unchanged and the retry toast below is shown instead, even for a valid
		// bitmap.
		if ((bitmap != null) && (!bitmap.isRecycled())
				&& (!MyInfoActivity.e(owner.activity))) {
			MyInfoActivity.a(owner.activity).setImageBitmap(bitmap);
			AppUtils.applyBlur(bitmap, MyInfoActivity.b(owner.activity));
		}
		if (MyInfoActivity.e(owner.activity)) {
			ToastUtil.show(R.string.uploadTryAgain);
		}
	}
}
