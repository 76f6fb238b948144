/*
 * Completion handler for the follow request sent from ChallengeInfoDialog's follow button.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.data.kfriend.FollowFriendInfo;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class ChallengeFollowCallback implements RequestView {
    private ChallengeInfoDialog dialog;

    ChallengeFollowCallback(ChallengeInfoDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Disables the follow button and returns true; showResult enables the button again.
     */
    @Override
    public final boolean isViewFinished() {
        this.dialog.followButton.setClickable(false);
        return true;
    }

    @Override
    public final void showResult(BaseResultJson result) {
        this.dialog.followButton.setClickable(true);
        // Code 100 is success: the body's follow type replaces followUserInfo.type and the button
        // label is redrawn from it. Any other code shows dialog_concern_failed and keeps the old
        // state.
        if (result.code == 100) {
            FollowFriendInfo followResult = (FollowFriendInfo) JSON.parseObject(result.body, FollowFriendInfo.class);
            this.dialog.followUserInfo.type = followResult.type;
            this.dialog.updateFollowText(followResult.type);
            return;
        }
        ToastUtil.show(this.dialog.activity.getString(R.string.dialog_concern_failed));
    }
}
