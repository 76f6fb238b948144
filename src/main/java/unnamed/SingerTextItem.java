/*
 * Song row built from pk_song_item that adds a challenge button to the parent item's binding. A
 * tap on the button shows a network error dialog when offline, a login dialog when logged out, and
 * otherwise starts polling a PK challenge for the row's sid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;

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
    // The view is inflated with a null root, so the row's root gets no layout params from the
    // list.
    return LayoutInflater.from(paramContext).inflate(R.layout.pk_song_item, null);
  }

  @Override
  public final void bindView(View paramView, SongViewHolder paramHolder, int paramInt, ViewGroup paramViewGroup)
  {
    // Common binding runs first; then the button at R.id.pk_song_challenge gets this listener.
    super.bindView(paramView, paramHolder, paramInt, paramViewGroup);
    paramView.findViewById(R.id.pk_song_challenge).setOnClickListener(this);
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Each failed check shows its dialog and breaks, so at most one dialog appears, and the
    // challenge request starts only after both checks pass.
    case R.id.pk_song_challenge:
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
      new PkChallengeRequest(this.activity, this.singerInfo.sid).startPolling();
      break;
    default:
      break;
    }
  }
}
