/*
 * Handles the initial challenge request for PkSongInviteLoader: success does nothing, because
 * outcomes arrive through polling, and failure reports the code and tip.
 */
package unnamed;

import com.iflytek.fightsong.square.data.pkSongRoomInvalidEventMsg;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class InviteResultCallback
        implements RequestCallback2
{
    private PkSongInviteLoader loader;

    InviteResultCallback(PkSongInviteLoader paramPkSongInviteLoader)
    {
        this.loader = paramPkSongInviteLoader;
    }

    @Override
    public final void onSuccess(Object paramObject, BaseResultJson paramBaseResultJson)
    {
    }

    @Override
    public final boolean isActivityGone()
    {
        // Always reports the activity as present.
        return false;
    }

    @Override
    public final void onFailure(BaseResultJson paramBaseResultJson) {
        this.loader.notifyPkError(paramBaseResultJson.code);
        ToastUtil.showToast(paramBaseResultJson.clientForTip);
        // Room-invalid codes also broadcast pkSongRoomInvalidEventMsg, which PkRoomListFragment
        // handles by clearing its list.
        if (ToastUtil.isRoomInvalidCode(paramBaseResultJson.code))
            KtvApplication.getInstance().eventBus.post(new pkSongRoomInvalidEventMsg());
    }
}
