/*
 * Receives the owner's user info that ChallengeInfoDialog fetches when the song has no challenger,
 * and sets up the follow button from it.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

final class UserInfoCallback implements RequestView {
    private ChallengeInfoDialog dialog;

    UserInfoCallback(ChallengeInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean isViewFinished() {
        return true;
    }

    @Override
    public final void showResult(BaseResultJson result) {
        // Only code 100 is handled; other codes change nothing.
        if (result.code == 100) {
            // Overwritten even when parsing yields null; in that case the button is left
            // untouched.
            this.dialog.followUserInfo = (UserInfo) JSONObject.parseObject(result.body, UserInfo.class);
            if (this.dialog.followUserInfo != null) {
                UserInfo userInfo = this.dialog.followUserInfo;
                // The button is hidden when the owner is UserSession.currentUser and shown
                // otherwise. In both cases the label is drawn from the follow type.
                if (userInfo.uid == UserSession.currentUser.uid) {
                    this.dialog.followButton.setVisibility(View.GONE);
                } else {
                    this.dialog.followButton.setVisibility(View.VISIBLE);
                }
                this.dialog.updateFollowText(userInfo.type);
            }
        }
    }
}
