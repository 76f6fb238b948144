/*
 * Handles the reply to a waiting row's cancel request. Either outcome dismisses the row's loading
 * dialog if it is showing, shows the server's tip as a toast, and then reports through the app
 * event bus. Success posts a cancel message with the room's PK number. Failure posts a
 * room-invalid message for an invalid token, or a PK-invalid message for code 117.
 */
package unnamed;

import com.iflytek.fightsong.square.data.CancelMyPkSongEventMsg;
import com.iflytek.fightsong.square.data.PkSongInvalidEvMsg;
import com.iflytek.fightsong.square.data.pkSongRoomInvalidEventMsg;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkSongRoomCallback
  implements RequestCallback2
{
  private PkRoomWaitingItem owner;

  PkSongRoomCallback(PkRoomWaitingItem paramPkRoomWaitingItem)
  {
    this.owner = paramPkRoomWaitingItem;
  }

  @Override
  public final boolean isActivityGone()
  {
    // The owning item's activity counts as gone once it is finishing.
    return this.owner.activity.isFinishing();
  }

  @Override
  public final void onFailure(BaseResultJson resultJson)
  {
    if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing()))
      this.owner.progressDialog.dismiss();
    ToastUtil.showToast(resultJson.clientForTip);
    // The token check returns early, so code 117 is tested only when the token is valid.
    if (ToastUtil.isTokenInvalid(resultJson.code))
    {
      KtvApplication.getInstance().eventBus.post(new pkSongRoomInvalidEventMsg());
      return;
    }
    if (resultJson.code == 117)
    {
      KtvApplication.getInstance().eventBus.post(new PkSongInvalidEvMsg(this.owner.room.getPkNo(), resultJson.code));
    }
  }

  @Override
  public final void onSuccess(Object paramObject, BaseResultJson paramBaseResultJson)
  {
    if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing()))
      this.owner.progressDialog.dismiss();
    ToastUtil.showToast(paramBaseResultJson.clientForTip);
    KtvApplication.getInstance().eventBus.post(new CancelMyPkSongEventMsg(this.owner.room.getPkNo()));
  }
}
