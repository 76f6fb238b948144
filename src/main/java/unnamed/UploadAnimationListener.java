/*
 * Reacts only when the animation ends, moving the activity to state 1 and then starting the
 * upload; start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.iflytek.ui.UploadPicActivity;

/**
 * 图片飞走的动画放完：开始上传
 */
public final class UploadAnimationListener implements Animation.AnimationListener {
	private UploadPicActivity activity;

	public UploadAnimationListener(UploadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		UploadPicActivity.changeState(this.activity, 1);
		UploadPicActivity.startUpload(this.activity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
