/*
 * Sends the "getAsyncResult" action carrying a stored request id and passes the server's base
 * result on unchanged.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class AsyncResultRequest extends BaseRequestTask
{
  private String requestId;

  public AsyncResultRequest(String paramString)
  {
    super("getAsyncResult");
    this.requestId = paramString;
  }

  @Override
  protected final void buildParams(ApiRequest request)
  {
    // The id goes out under the key "reqID".
    request.putString("reqID", this.requestId);
  }

  @Override
  protected final Object parseResult(BaseResultJson paramBaseResultJson, boolean paramBoolean, Object paramObject)
  {
    // No parsing takes place, so callers receive the base result itself.
    return paramBaseResultJson;
  }
}
