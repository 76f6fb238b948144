package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.iflytek.ui.picksong.SelectSongVoiceFragment;

/**
 * The tip's slide animations: sliding in shows the listening views, sliding out hides them once
 * it has ended.
 */
public final class VoiceTipAnimationListener implements Animation.AnimationListener {
	private SelectSongVoiceFragment fragment;

	public VoiceTipAnimationListener(SelectSongVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == SelectSongVoiceFragment.getSlideInAnim(fragment)) {
			SelectSongVoiceFragment.setViewsVisibility(fragment, View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == SelectSongVoiceFragment.getSlideOutAnim(fragment)) {
			SelectSongVoiceFragment.setViewsVisibility(fragment, View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
