/*
 * Shows the please_wait_for toast when the lock icon is tapped. It rechecks getIsCanUse() at click
 * time, so a template that has become usable shows nothing.
 */
package unnamed;

import android.view.View;

final class TemplateLockedClickListener
  implements View.OnClickListener
{
  private MvTemplateAdapter adapter;
  
  TemplateLockedClickListener(MvTemplateAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.adapter.template.getIsCanUse() == 0) {
      ToastUtil.show(R.string.please_wait_for);
    }
  }
}
