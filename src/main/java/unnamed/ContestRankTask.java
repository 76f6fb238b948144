/*
 * Builds the contest-rank request from the owner's contest number and current page. It turns the
 * list body of the reply into ContestRankItem rows bound to the owner's activity. A null list body
 * yields an empty list, so the callback receives an empty list rather than null.
 */
package unnamed;

import com.iflytek.data.action.ContestRankEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

final class ContestRankTask
  extends BaseRequestTask
{
  private ContestRankRequest owner;
  
  public ContestRankTask(ContestRankRequest owner, String taskName)
  {
    super(taskName);
    this.owner = owner;
  }
  
  @Override
  public final void buildParams(ApiRequest request)
  {
    request.putString("contestNo", this.owner.contestNo);
    request.putInt("page", this.owner.page);
  }
  
  @Override
  public final Object parseResult(BaseResultJson json, boolean success, Object extra)
  {
    List listBody = json.getListBody(ContestRankEntity.class);
    List list = new ArrayList<>();
    if (listBody != null)
    {
      for (ContestRankEntity entity : (List<ContestRankEntity>)listBody) {
        list.add(new ContestRankItem(this.owner.activity, entity));
      }
    }
    return list;
  }
}
