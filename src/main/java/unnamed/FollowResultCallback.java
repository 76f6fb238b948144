/*
 * Handles the reply to a follow or unfollow request sent from PersonalCardDialog. It updates the
 * card's relation type and button label, or shows an error toast.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.data.kfriend.FollowFriendInfo;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class FollowResultCallback implements RequestView {
	private PersonalCardDialog card;

	FollowResultCallback(PersonalCardDialog personalcarddialog) {
		card = personalcarddialog;
	}

	@Override
	public final boolean isViewReady() {
		return true;
	}

	@Override
	public final void showResult(BaseResultJson baseresultjson) {
		// The card disabled the follow button before sending; it is re-enabled whatever the
		// outcome.
		card.followButton.setClickable(true);
		if (baseresultjson.code == 100) {
			FollowFriendInfo followfriendinfo = JSON.parseObject(
					baseresultjson.body, FollowFriendInfo.class);
			// Keeping the new type on userInfo means later label updates and clicks see the
			// current relation.
			card.userInfo.type = followfriendinfo.type;
			card.updateFollowLabel(followfriendinfo.type);
		} else {
			ToastUtil.showToast(card.activity.getString(R.string.requestErrorTip));
		}
	}
}
