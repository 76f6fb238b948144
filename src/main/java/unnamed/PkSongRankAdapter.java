/*
 * Ranking row for one user. It inflates fight_song_rank_item and caches its views in a
 * RankViewHolder. On bind it shows the avatar, the name, the win, loss and full-win counts, and a
 * gender icon to the right of the name. The avatar is the only view that responds to taps, and a
 * tap opens that user's profile unless it is the current user.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.fightsong.square.data.PkSongRankEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.views.CircleImageView2;

public final class PkSongRankAdapter extends BaseListItem
  implements View.OnClickListener
{
  private BaseFragmentActivity activity;
  private PkSongRankEntity rankEntity;

  public PkSongRankAdapter(PkSongRankEntity entity, BaseFragmentActivity baseF)
  {
    this.rankEntity = entity;
    this.activity = baseF;
  }

  @Override
  public final Object createHolder(View convertView)
  {
    // The holder receives this adapter but does not keep it.
    RankViewHolder holder = new RankViewHolder(this);
    holder.avatarView = ((CircleImageView2)convertView.findViewById(R.id.avatar));
    holder.nameView = ((TextView)convertView.findViewById(R.id.pk_rank_name));
    holder.winCountView = ((TextView)convertView.findViewById(R.id.pk_rank_win_count));
    holder.lostCountView = ((TextView)convertView.findViewById(R.id.pk_rank_lost_count));
    holder.fullWinCountView = ((TextView)convertView.findViewById(R.id.pk_full_win_count));
    return holder;
  }

  @Override
  public final View createView(Context paramContext, ViewGroup paramViewGroup)
  {
    // The view is inflated with a null root, so the XML root gets no layout params from a parent.
    return LayoutInflater.from(paramContext).inflate(R.layout.fight_song_rank_item, null);
  }

  @Override
  public final void bindView(View paramView, Object paramObject, int paramInt, ViewGroup paramViewGroup)
  {
    RankViewHolder localRankViewHolder = (RankViewHolder)paramObject;
    // R.drawable.default_avatar is shown as the placeholder while or when the avatar fails to load.
    ImageCacheManager.getInstance().displayImage(this.rankEntity.getAvatar(), localRankViewHolder.avatarView, R.drawable.default_avatar);
    // A recycled row view is rebound with this item as listener, so a tap goes to the user from
    // the latest bind.
    localRankViewHolder.avatarView.setOnClickListener(this);
    localRankViewHolder.nameView.setText(this.rankEntity.getUsername());
    // Counts are shown as plain decimal text; for example, 12 becomes "12".
    localRankViewHolder.winCountView.setText(String.valueOf(this.rankEntity.getWinCount()));
    localRankViewHolder.lostCountView.setText(String.valueOf(this.rankEntity.getLostCount()));
    localRankViewHolder.fullWinCountView.setText(String.valueOf(this.rankEntity.getFullWinCount()));
    // Sex 0 selects one drawable and any other value selects the other. The drawable goes in the
    // right slot at its intrinsic size, and the early return stops the second call from replacing
    // it.
    if (this.rankEntity.getSex() == 0)
    {
      localRankViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, KtvApplication.getInstance().getResources().getDrawable(R.drawable.res_7f02038d), null);
      return;
    }
    localRankViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, KtvApplication.getInstance().getResources().getDrawable(R.drawable.res_7f02016d), null);
  }

  @Override
  public final void onClick(View paramView)
  {
    // The default case returns at once, so only the avatar id falls through to the check below.
    switch (paramView.getId())
    {
    default:
      return;
    case R.id.avatar:
    }
    // Opening one's own profile from the ranking is skipped
    if (this.rankEntity.getUserId() == UserSession.currentUser.uid)
      return;
    KtvUserInfoActivity.start(this.activity, this.rankEntity.getUserId(), this.rankEntity.getUsername());
  }
}
