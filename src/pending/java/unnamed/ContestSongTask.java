/*
 * Sends the owner's contest number and page, and turns each ContestSongInfoEntity in the reply
 * into a ContestSongItem for the owner's activity. Before wrapping, the owner's ktvCode, which the
 * request does not send, and the contest number are copied onto each entity. A null list body
 * yields an empty list.
 */
package unnamed;

import com.iflytek.data.action.ContestSongInfoEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

final class ContestSongTask
  extends BaseRequestTask
{
  private ContestSongRequest owner;
  
  public ContestSongTask(ContestSongRequest owner, String taskName)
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
    List listBody = json.getListBody(ContestSongInfoEntity.class);
    List list = new ArrayList<>();
    if (listBody != null)
    {
      for (ContestSongInfoEntity entity : (List<ContestSongInfoEntity>)listBody)
      {
        entity.ktvCode = this.owner.ktvCode;
        entity.contestCode = this.owner.contestNo;
        list.add(new ContestSongItem(this.owner.activity, entity));
      }
    }
    return list;
  }
}
