/*
 * Image-load listener for the photo wall. Each loaded bitmap becomes the wall's drawable. When
 * animation pairs exist, the next pair's in and out animations are loaded from the app context and
 * set first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.iflytek.ui.control.PhotoWallView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 墙纸的一张图载好后换上：进出动画按顺序取 anims 的下一对
 */
public final class ImageLoadCallback extends SimpleImageLoadingListener {
	private PhotoWallView wall;

	public ImageLoadCallback(PhotoWallView wall) {
		this.wall = wall;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		int[][] anims = PhotoWallView.getAnims(wall);
		if (anims != null && anims.length > 0) {
			// The index goes back to 0 once it reaches the number of pairs, so the wall cycles
			// through anims. A null or empty anims keeps the current animations.
			if (PhotoWallView.getImageIndex(wall) >= anims.length) {
				PhotoWallView.resetImageIndex(wall, 0);
			}
			int[] pair = anims[PhotoWallView.nextImageIndex(wall)];
			wall.setInAnimation(PhotoWallView.assignInAnim(wall,
					AnimationUtils.loadAnimation(PhotoWallView.getAppContext(wall), pair[0])));
			wall.setOutAnimation(PhotoWallView.assignOutAnim(wall,
					AnimationUtils.loadAnimation(PhotoWallView.getAppContext(wall), pair[1])));
		}
		wall.setImageDrawable(new BitmapDrawable(wall.getResources(), bitmap));
	}
}
