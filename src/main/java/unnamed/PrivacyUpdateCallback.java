/*
 * Completes a request that sets the live video to private or public. On success it logs the
 * outcome, stores the returned privacy flag on the current room, refreshes the fragment's privacy
 * icon and hides the loading indicator. On failure it logs, hides the loading indicator and shows
 * the server's tip text.
 */
package unnamed;

import com.iflytek.network.ClientLog;
import com.iflytek.req.factory.bean.SetIsPrivateForLiveVedioRes;
import com.iflytek.room.ui.LiveVideoFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PrivacyUpdateCallback implements RequestCallback2 {
    private ClientLog.Build clientLog;
    private LiveVideoFragment fragment;
    private String ktvId;

    public PrivacyUpdateCallback(LiveVideoFragment liveVideoFragment, String str, ClientLog.Build build) {
        this.fragment = liveVideoFragment;
        this.ktvId = str;
        this.clientLog = build;
    }

    @Override
    public final void onSuccess(Object obj, BaseResultJson baseResultJson) {
        SetIsPrivateForLiveVedioRes setIsPrivateForLiveVedioRes = (SetIsPrivateForLiveVedioRes) obj;
        // The log path embeds the ktv id given at construction and reuses the ClientLog builder
        // passed in.
        ClientLog.log("/ktvid_" + this.ktvId + "/包厢视频直播/设置私密公开对话框", "feedback", "弹出私密公开设置对话框", "page_publicPrivate", "resp_publicPrivate", this.clientLog);
        UserSession.room.setIsPrivate(setIsPrivateForLiveVedioRes.getIsPrivate());
        LiveVideoFragment.refreshPrivacyIcon(this.fragment);
        LiveVideoFragment.getHostActivity(this.fragment).dismissLoading();
    }

    @Override
    public final boolean isActivityGone() {
        // The callback counts as gone once the room activity is finishing.
        return LiveVideoFragment.getRoomActivity(this.fragment).isFinishing();
    }

    @Override
    public final void onFailure(BaseResultJson baseResultJson) {
        ClientLog.log("/ktvid_" + this.ktvId + "/包厢视频直播/设置私密公开对话框失败!", "feedback", "弹出私密公开设置对话框", "page_publicPrivate", "resp_publicPrivate", this.clientLog);
        LiveVideoFragment.getLiveActivity(this.fragment).dismissLoading();
        ToastUtil.show(baseResultJson.clientForTip);
    }
}
