/*
 * Watches one animation on the battle room list's container and clears the container's animation
 * when that animation ends.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * 斗歌列表刷新后上滑的动画：放完后把列表容器的动画清掉，容器回到原处
 */
final class HeaderAnimationListener implements Animation.AnimationListener {
	private PkRoomListFragment fragment;
	private Animation animation;

	HeaderAnimationListener(PkRoomListFragment fragment, Animation animation) {
		this.fragment = fragment;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the animation this listener was built with counts; the end of any other animation
		// passed here leaves the container untouched.
		if (this.animation == animation) {
			fragment.listContainer.clearAnimation();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
