/*
 * Singer search row built from search_pk_song_item, with a challenge button that is hidden when
 * the row's singer info has isSinger set. A tap on the button checks network and then login, and
 * only after both pass does it start polling a PK challenge for the singer's sid.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.base.BaseFragmentActivity;

public final class SingerActionItem extends SearchSingerAdapter
  implements View.OnClickListener
{
  private BaseFragmentActivity activity;

  public SingerActionItem(BaseFragmentActivity paramBaseFragmentActivity)
  {
    super(paramBaseFragmentActivity);
    this.activity = paramBaseFragmentActivity;
  }

  @Override
  public final int getLayoutId()
  {
    return R.layout.search_pk_song_item;
  }

  @Override
  public final void onViewBound(View paramView)
  {
    // The listener is set before the visibility check, so it is attached even when the button ends
    // up hidden.
    paramView.findViewById(R.id.pk_song_challenge).setOnClickListener(this);
    if (this.singerInfo.isSinger)
    {
      paramView.findViewById(R.id.pk_song_challenge).setVisibility(View.GONE);
      return;
    }
    paramView.findViewById(R.id.pk_song_challenge).setVisibility(View.VISIBLE);
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.pk_song_challenge:
      // Each failed check shows its own dialog and breaks, so at most one dialog appears and no
      // request is started.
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
