/*
 * Supplies the views that a ViewSwitcher flips between for the photo wall. Each call builds a new
 * ImageView from the context that getAppContext returns, center-cropped and filling its
 * FrameLayout parent.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.iflytek.ui.control.PhotoWallView;

/**
 * 墙纸的两张图各是一个铺满的 ImageView
 */
public final class PhotoViewFactory implements ViewSwitcher.ViewFactory {
	private PhotoWallView wall;

	public PhotoViewFactory(PhotoWallView wall) {
		this.wall = wall;
	}

	@Override
	public View makeView() {
		ImageView image = new ImageView(PhotoWallView.getAppContext(wall));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return image;
	}
}
