/*
 * UI side of a paged request: it shows each reply and gates new loads through isViewReady.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface RequestView
{
  public abstract void showResult(BaseResultJson json);
  
  public abstract boolean isViewReady();
}
