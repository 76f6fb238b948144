/*
 * Completion handler for the follow request sent from one PkResultViewHolder row.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.data.kfriend.FollowFriendInfo;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkFollowCallback implements RequestView {
    private PkResultViewHolder holder;

    PkFollowCallback(PkResultViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Disables the row's follow button and returns true; showResult enables the button again.
     */
    @Override
    public final boolean isViewFinished() {
        this.holder.followButton.setClickable(false);
        return true;
    }

    @Override
    public final void showResult(BaseResultJson result) {
        this.holder.followButton.setClickable(true);
        // Code 100 is success: the body's follow type is stored on the row result's user info and
        // the label is redrawn. Other codes show dialog_concern_failed and keep the old state.
        if (result.code == 100) {
            FollowFriendInfo followResult = (FollowFriendInfo) JSON.parseObject(result.body, FollowFriendInfo.class);
            this.holder.result.userInfo.type = followResult.type;
            this.holder.updateFollowText(followResult.type);
            return;
        }
        ToastUtil.show(this.holder.presenter.host.activity.getString(R.string.dialog_concern_failed));
    }
}
