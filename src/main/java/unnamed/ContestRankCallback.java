/*
 * Applies a contest-rank reply to its ContestRankRequest: a refresh replaces the items, a
 * load-more appends, and only code 100 advances the page, so a 106 reply leaves the next request
 * on the same page. Success and failure both pass the reply to the view when one is set.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class ContestRankCallback
  implements RequestCallback2
{
  private ContestRankRequest owner;
  private boolean refresh;
  
  ContestRankCallback(ContestRankRequest owner, boolean refresh)
  {
    this.owner = owner;
    this.refresh = refresh;
  }
  
  @Override
  public final boolean isActivityGone()
  {
    return this.owner.activity.isFinishing();
  }
  
  @Override
  public final void onSuccess(Object result, BaseResultJson json)
  {
    List list = (List)result;
    if (this.refresh) {
      this.owner.items.replaceAll(list);
    } else {
      this.owner.items.addAll(list);
    }
    if (json.code == 100) {
      this.owner.page++;
    }
    if (this.owner.view != null) {
      this.owner.view.showResult(json);
    }
  }
  
  @Override
  public final void onFailure(BaseResultJson json)
  {
    if (this.owner.view != null) {
      this.owner.view.showResult(json);
    }
  }
}
