/*
 * Row variant whose action button cancels the room's PK. The button shows a cancel label and
 * background and the status text is shown, and a tap sends a cancel request for the room's PK
 * number.
 */
package unnamed;

import android.view.View;
import com.iflytek.fightsong.square.data.PkRoomListEntity;
import com.iflytek.ui.base.BaseFragmentActivity;

public final class PkRoomWaitingItem extends PkRoomListItem
{
  LoadingDialog2 progressDialog;

  public PkRoomWaitingItem(PkRoomListEntity entity, BaseFragmentActivity baseF)
  {
    super(entity, baseF);
  }

  @Override
  protected final void bindExtra(PkRoomViewHolder paramPkRoomViewHolder)
  {
    paramPkRoomViewHolder.actionButton.setText(this.activity.getString(R.string.cancel));
    paramPkRoomViewHolder.actionButton.setBackgroundResource(R.drawable.pk_cancel_button_bg);
    paramPkRoomViewHolder.statusView.setVisibility(View.VISIBLE);
  }

  @Override
  protected final void onActionClick()
  {
    // The loading dialog is created once per item and reused, and PkSongRoomCallback dismisses it
    // on either outcome.
    if (this.progressDialog == null)
      this.progressDialog = new LoadingDialog2(this.activity);
    this.progressDialog.show();
    new CancelPkRequest(this.room.getPkNo()).executeSync(new PkSongRoomCallback(this));
  }
}
