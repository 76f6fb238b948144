/*
 * Follow button on another user's cover page. A click sends a follow request from the current user
 * to the cover owner, with op NO when already followed and YES otherwise. On code 100,
 * shouldNotify refetches the owner's info and onResult redraws the button; otherwise the server
 * message is toasted.
 */
package unnamed;

import android.view.View;

import com.iflytek.mycover.playback.OtherCoverPlaybackActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 关注或取消关注作品的主人，之后重新取他的资料，按新的关系显示键上的字
 */
public final class FollowClickListener implements View.OnClickListener, ResultListener {
	private OtherCoverPlaybackActivity activity;

	public FollowClickListener(OtherCoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// BOTH and FOLLOW both count as followed; any other type, null included, means not
		// followed.
		boolean followed = "BOTH".equals(activity.userInfo.type) || "FOLLOW".equals(activity.userInfo.type);
		ApiRequest request = new ApiRequest("follow");
		request.putInt("from", UserSession.currentUser.uid);
		request.putInt("to", activity.userInfo.uid);
		request.putString("op", followed ? "NO" : "YES");
		ApiClient.send(request, this);
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		if (response.code != 100) {
			return false;
		}
		// 后台线程里取新的资料
		activity.refreshUserInfo();
		return true;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (success) {
			OtherCoverPlaybackActivity.refreshFollowState(activity);
		} else {
			ToastUtil.show(response.message);
		}
	}
}
