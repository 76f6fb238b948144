/*
 * Back-press action that closes the given activity: prepare returns false, and perform sets a
 * slide-left/slide-right transition, finishes the activity and returns true.
 */
package unnamed;

import android.app.Activity;

public final class FinishActivityAction extends BackPressAction
{
  private Activity activity;

  public FinishActivityAction(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final boolean prepare() {
    return false;
  }

  @Override
  protected final boolean perform()
  {
    this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    this.activity.finish();
    return true;
  }
}
