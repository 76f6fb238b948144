/*
 * Event posted on the application event bus when a template row is clicked, carrying that
 * template.
 */
package unnamed;

import com.iflytek.custommv.entity.MvTemplateEntity;

public final class TemplateChooseEvent
{
  public MvTemplateEntity template;
  
  public TemplateChooseEvent(MvTemplateAdapter adapter, MvTemplateEntity template, int position)
  {
    this.template = template;
  }
}
