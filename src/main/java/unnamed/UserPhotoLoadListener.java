/*
 * Image-loading listener for the photo album screen. When a photo finishes loading or fails, it
 * asks the UserPhotoActivity held by the PhotoHolder to refresh, so the screen updates whether or
 * not the image arrived.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class UserPhotoLoadListener extends SimpleImageLoadingListener {

    private PhotoHolder holder;


    /**
     * holder.activity must be a UserPhotoActivity, or the casts in the callbacks throw.
     */
    UserPhotoLoadListener(PhotoHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        // 相册加载图片成功
        ((UserPhotoActivity)this.holder.activity).refreshImage();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);

        // 相册加载图片失败
        ((UserPhotoActivity)this.holder.activity).refreshImage();
    }

    /**
     * The start of loading needs no refresh, so only the base behaviour runs.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }
}
