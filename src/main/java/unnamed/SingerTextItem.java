package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * Singer row that adds a challenge button to the ContestSongItem row.
 */
public final class SingerTextItem extends ContestSongItem
  implements View.OnClickListener
{
  private BaseFragmentActivity activity;

  public SingerTextItem(BaseFragmentActivity paramBaseFragmentActivity, SingerTextInfo paramSingerTextInfo)
  {
    super(paramBaseFragmentActivity, paramSingerTextInfo);
    this.activity = paramBaseFragmentActivity;
  }

  @Override
  public final View newView(Context paramContext, ViewGroup paramViewGroup)
  {
    return LayoutInflater.from(paramContext).inflate(2130903288, null);
  }

  @Override
  public final void bindView(View paramView, SongViewHolder paramHolder, int paramInt, ViewGroup paramViewGroup)
  {
    // Common binding runs first; then the button at 2131231679 gets this listener.
    super.bindView(paramView, paramHolder, paramInt, paramViewGroup);
    paramView.findViewById(2131231679).setOnClickListener(this);
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131231679:
      // Checks run in order: network first, then login; the challenge starts only when both pass.
      if (!ToastUtil.isNetworkAvailable())
      {
        DialogUtil.showNetworkErrorDialog(this.activity);
        break;
      }
      if (!UserSession.isLoggedIn())
      {
        DialogUtil.showLoginDialog(this.activity);
        break;
      }
      // The challenge targets this row's singer id and polls until it finishes.
      new PkChallengeRequest(this.activity, this.singerInfo.sid).startPolling();
      break;
    default:
      break;
    }
  }
}
