/*
 * List row for one PK room. It builds the row from fight_song_wait_item, caches the child views in
 * a PkRoomViewHolder and fills them from the room entity on each bind. bindView first applies the
 * default join state and then calls bindExtra, so subclasses can change the button and status
 * text. A tap on the avatar opens another user's profile. A tap on the action button goes through
 * onActionClick, which by default checks network and login before it starts an invite.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.fightsong.square.data.PkRoomListEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.views.CircleImageView2;

public class PkRoomListItem extends BaseListItem
  implements View.OnClickListener
{
  /**
   * Activity used for strings and dialogs and for starting the profile screen.
   */
  protected BaseFragmentActivity activity;
  protected PkRoomListEntity room;

  public PkRoomListItem(PkRoomListEntity paramPkRoomListEntity, BaseFragmentActivity baseF)
  {
    this.room = paramPkRoomListEntity;
    this.activity = baseF;
  }

  /**
   * Each child is looked up once per row view, so bindView can reuse the holder without calling
   * findViewById again.
   */
  @Override
  public final Object createHolder(View paramView)
  {
    PkRoomViewHolder localPkRoomViewHolder = new PkRoomViewHolder();
    localPkRoomViewHolder.avatarView = ((CircleImageView2)paramView.findViewById(R.id.avatar));
    localPkRoomViewHolder.nameView = ((TextView)paramView.findViewById(R.id.songName));
    localPkRoomViewHolder.singerView = ((TextView)paramView.findViewById(R.id.singer));
    localPkRoomViewHolder.userView = ((TextView)paramView.findViewById(R.id.pk_rank_name));
    localPkRoomViewHolder.genderIcon = ((ImageView)paramView.findViewById(R.id.sexIcon));
    localPkRoomViewHolder.winCountView = ((TextView)paramView.findViewById(R.id.pk_full_win_count));
    localPkRoomViewHolder.cityView = ((TextView)paramView.findViewById(R.id.pk_room_city));
    localPkRoomViewHolder.actionButton = ((Button)paramView.findViewById(R.id.pk_room_action));
    localPkRoomViewHolder.stateView = paramView.findViewById(R.id.cover);
    localPkRoomViewHolder.statusView = ((TextView)paramView.findViewById(R.id.pk_room_status));
    return localPkRoomViewHolder;
  }

  @Override
  public final View createView(Context paramContext, ViewGroup paramViewGroup)
  {
    // The view is inflated with a null root, so the XML root gets no layout params from a parent.
    return LayoutInflater.from(paramContext).inflate(R.layout.fight_song_wait_item, null);
  }

  @Override
  public final void bindView(View paramView, Object paramObject, int paramInt, ViewGroup paramViewGroup)
  {
    PkRoomViewHolder localPkRoomViewHolder = (PkRoomViewHolder)paramObject;
    // A recycled row view may be rebound to a different item, and setting the listener again makes
    // the latest item the one that gets the taps.
    localPkRoomViewHolder.actionButton.setOnClickListener(this);
    localPkRoomViewHolder.avatarView.setOnClickListener(this);
    ImageCacheManager.getInstance().displayImage(this.room.getAvatar(), localPkRoomViewHolder.avatarView, R.drawable.default_avatar);
    localPkRoomViewHolder.nameView.setText(this.room.getSongName());
    localPkRoomViewHolder.singerView.setText(this.room.getSinger());
    localPkRoomViewHolder.userView.setText(this.room.getUsername());
    // The status text, join label and join background are reset on every bind because a recycled
    // view may still carry a subclass's cancel state.
    localPkRoomViewHolder.statusView.setVisibility(View.GONE);
    localPkRoomViewHolder.actionButton.setText(this.activity.getString(R.string.pk_join));
    localPkRoomViewHolder.actionButton.setBackgroundResource(R.drawable.pk_join_button_bg);
    // Sex 0 selects one gender icon, and any other value selects the other.
    if (this.room.getSex() == 0)
      localPkRoomViewHolder.genderIcon.setImageResource(R.drawable.res_7f02038d);
    else
      localPkRoomViewHolder.genderIcon.setImageResource(R.drawable.res_7f02016d);
    localPkRoomViewHolder.winCountView.setText(String.valueOf(this.room.getFullWinCount()));
    // The city and KTV name are joined with no separator.
    localPkRoomViewHolder.cityView.setText(this.room.getCity() + this.room.getKtvName());
    // Result code 141 disables the button and shows the cover view. Any other code enables the
    // button and hides the cover.
    if (this.room.getResCode() == 141)
    {
      localPkRoomViewHolder.actionButton.setEnabled(false);
      localPkRoomViewHolder.stateView.setVisibility(View.VISIBLE);
    }
    else
    {
      localPkRoomViewHolder.actionButton.setEnabled(true);
      localPkRoomViewHolder.stateView.setVisibility(View.GONE);
    }
    // Runs last, so a subclass's changes take precedence over the defaults set above.
    bindExtra(localPkRoomViewHolder);
  }

  // Lets subclasses adjust the row after the common binding
  protected void bindExtra(PkRoomViewHolder pkRoomViewHolder)
  {
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.avatar:
      // Tapping your own avatar does nothing.
      if (this.room.getUserId() != UserSession.currentUser.uid)
        KtvUserInfoActivity.start(this.activity, this.room.getUserId(), this.room.getUsername());
      break;
    case R.id.pk_room_action:
      onActionClick();
      break;
    default:
      break;
    }
  }

  protected void onActionClick() {
    // Checks run in order, network first and then login, and polling for the room's PK number
    // starts only when both pass.
    if (!ToastUtil.isNetworkAvailable())
      DialogUtil.showNetworkErrorDialog(this.activity);
    else if (!UserSession.isLoggedIn())
      DialogUtil.showLoginDialog(this.activity);
    else
      new PkSongInviteLoader(this.activity, this.room.getPkNo()).startPolling();
  }

  public final PkRoomListEntity getRoom() {
    return this.room;
  }
}
