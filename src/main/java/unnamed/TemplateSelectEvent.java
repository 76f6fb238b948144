/*
 * Event posted on the application event bus when a template's use button is tapped.
 */
package unnamed;

import com.iflytek.custommv.entity.MvTemplateEntity;

public final class TemplateSelectEvent
{
  public MvTemplateEntity template;
  
  public TemplateSelectEvent(MvTemplateAdapter adapter, MvTemplateEntity template)
  {
    this.template = template;
  }
}
