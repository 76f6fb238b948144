/*
 * Handles a click on the avatar of a picture message. For any uid other than the excluded one it
 * opens a PersonalCardDialog while the controller is online, using the OFFLINE_MESSAGE_LIST
 * entrance for type 2 messages and PERSONAL_CHAT otherwise. Offline, it passes the uid and
 * username to KtvUserInfoActivity.a instead. holder.context must be an Activity for the cast to
 * hold.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;

final class PicAvatarClickListener implements View.OnClickListener {
    private PicChatHolder holder;
    private ChattingData data;

    PicAvatarClickListener(PicChatHolder holder, ChattingData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // uid 为 -100 的用户不响应点击
        if (-100 != data.userInfo.uid) {
            if (holder.controller.isOnline) {
                if (data.type == 2) {
                    new PersonalCardDialog((Activity) holder.context, data.userInfo.uid,
                            PersonalCardEntrance.OFFLINE_MESSAGE_LIST).showCard();
                } else {
                    new PersonalCardDialog((Activity) holder.context, data.userInfo.uid,
                            PersonalCardEntrance.PERSONAL_CHAT).showCard();
                }
            } else {
                KtvUserInfoActivity.a(holder.context, data.userInfo.uid, data.userInfo.username);
            }
        }
    }
}
