/*
 * Click handler shared by the visitor avatar views of the playback page. It works out which avatar
 * was clicked and opens the profile of the visitor at that index.
 */
package unnamed;

import android.view.View;

import com.iflytek.mycover.playback.MyCoverPlaybackActivity;

/**
 * 点访客头像：打开那位访客的资料
 */
public final class VisitorClickListener implements View.OnClickListener {
	private MyCoverPlaybackActivity activity;

	public VisitorClickListener(MyCoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index;
		// Views are compared by reference with avatars one to four, giving indexes 0 to 3; any
		// other view gets index 4.
		if (v == MyCoverPlaybackActivity.getVisitorAvatar1(activity)) {
			index = 0;
		} else if (v == MyCoverPlaybackActivity.getVisitorAvatar2(activity)) {
			index = 1;
		} else if (v == MyCoverPlaybackActivity.getVisitorAvatar3(activity)) {
			index = 2;
		} else if (v == MyCoverPlaybackActivity.getVisitorAvatar4(activity)) {
			index = 3;
		} else {
			index = 4;
		}
		MyCoverPlaybackActivity.openVisitorProfile(activity, index);
	}
}
