/*
 * Waits for the image loader before opening the share dialog. A loaded bitmap becomes the
 * thumbnail, and a failed load still opens the dialog, with a null thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.mycover.playback.CoverPlaybackActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 分享前先取头像作缩略图；取不到也照样分享，只是没有缩略图
 */
public final class ShareImageLoadListener extends SimpleImageLoadingListener {
	private CoverPlaybackActivity activity;

	public ShareImageLoadListener(CoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		CoverPlaybackActivity.showShareDialog(activity, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A null thumbnail means sharing goes ahead without one.
		CoverPlaybackActivity.showShareDialog(activity, null);
	}
}
