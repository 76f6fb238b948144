/*
 * Posts a TemplateSelectEvent on the application event bus with whichever template the adapter
 * holds at click time.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.KtvApplication;

final class TemplateUseClickListener
  implements View.OnClickListener
{
  private MvTemplateAdapter adapter;
  
  TemplateUseClickListener(MvTemplateAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    KtvApplication.getInstance().eventBus.post(new TemplateSelectEvent(this.adapter, this.adapter.template));
  }
}
