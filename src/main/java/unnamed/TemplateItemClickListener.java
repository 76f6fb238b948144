/*
 * Posts a TemplateChooseEvent on the application event bus when a template row is clicked. The
 * event carries the template the adapter holds at that moment.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.KtvApplication;

final class TemplateItemClickListener
  implements View.OnClickListener
{
  private MvTemplateAdapter adapter;
  private int position;
  
  TemplateItemClickListener(MvTemplateAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    KtvApplication.getInstance().eventBus.post(new TemplateChooseEvent(this.adapter, this.adapter.template, this.position));
  }
}
