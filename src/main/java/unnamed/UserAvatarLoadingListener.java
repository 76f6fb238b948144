/*
 * Image-loader listener for the user center avatar. A usable bitmap becomes the avatar and is also
 * passed to AppUtils.applyBlur along with the background image; a null or recycled bitmap shows
 * the frame_default_round drawable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.usr.ui.UserCenterActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class UserAvatarLoadingListener extends SimpleImageLoadingListener {
    private UserCenterActivity activity;

    public UserAvatarLoadingListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        // A recycled bitmap can't be drawn, so it is treated like a failed load, and the
        // background image is left unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            UserCenterActivity.getAvatarView(this.activity).setImageResource(R.drawable.frame_default_round);
            return;
        }
        UserCenterActivity.getAvatarView(this.activity).setImageBitmap(bitmap);
        AppUtils.applyBlur(bitmap, UserCenterActivity.getBackgroundImage(this.activity));
    }
}
