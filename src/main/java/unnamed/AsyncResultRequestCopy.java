/*
 * Asks the server, through the "getAsyncResult" action, for the result of the request whose id was
 * given at construction.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class AsyncResultRequestCopy extends BaseRequestTask
{
  private String requestId;

  public AsyncResultRequestCopy(String paramString)
  {
    super("getAsyncResult");
    this.requestId = paramString;
  }

  @Override
  protected final void buildParams(ApiRequest request)
  {
    // The id is sent under the key "reqID".
    request.putString("reqID", this.requestId);
  }

  @Override
  protected final Object parseResult(BaseResultJson paramBaseResultJson, boolean paramBoolean, Object paramObject)
  {
    // The base result is returned as is, with no conversion.
    return paramBaseResultJson;
  }
}
