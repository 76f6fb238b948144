/*
 * Handles a finished image load for MyInfoActivity. A usable bitmap is set on the view from
 * MyInfoActivity.a and passed with MyInfoActivity.b to AppUtils.applyBlur. Otherwise that view
 * falls back to the default avatar drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class MyInfoAvatarLoadListener extends SimpleImageLoadingListener {
	private MyInfoActivity activity;

	public MyInfoAvatarLoadListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);
		// A recycled bitmap cannot be drawn, so it takes the same fallback as a null one.
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			MyInfoActivity.a(this.activity).setImageBitmap(bitmap);
			AppUtils.applyBlur(bitmap, MyInfoActivity.b(this.activity));
		} else {
			MyInfoActivity.a(this.activity).setImageResource(R.drawable.default_avatar);
		}
	}
}
