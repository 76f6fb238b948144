/*
 * Calls an endpoint with no parameters and gives the callback the BaseResultJson reply itself as
 * the result.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class RawJsonTask
  extends BaseRequestTask
{
  public RawJsonTask(String taskName)
  {
    super(taskName);
  }
  
  @Override
  public final void buildParams(ApiRequest request) {}
  
  @Override
  public final Object parseResult(BaseResultJson json, boolean success, Object extra)
  {
    return json;
  }
}
