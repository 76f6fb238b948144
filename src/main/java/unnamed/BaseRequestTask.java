/*
 * Base of the server calls in this package. A subclass names the endpoint, fills parameters in
 * buildParams and turns the reply into T in parseResult. This class builds the ApiRequest, sends
 * it and routes the reply to a RequestCallback2. executeAsync gets the reply back through
 * TaskCallbackAdapter, while executeSync and fetchJson pass the reply of ApiClient.execute
 * straight to handleResult, and fetchJson also returns it. Every path ends in handleResult, which
 * clears the request, stores the reply, sets a display tip and notifies the callback unless its
 * page is gone.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract class BaseRequestTask<T>
{
  public RequestCallback2<T> callback;
  public ApiRequest request;
  private String taskName;
  private BaseResultJson resultJson;
  
  public BaseRequestTask(String taskName)
  {
    this.taskName = taskName;
  }
  
  public void prepareRequest()
  {
    // An already prepared request is reused; handleResult nulls it, so each call after a result
    // builds a new one.
    if (this.request == null) {
      this.request = new ApiRequest(this.taskName);
    }
  }
  
  public void executeAsync(RequestCallback2<T> callback)
  {
    prepareRequest();
    this.callback = callback;
    buildParams(this.request);
    ApiClient.send(this.request, new TaskCallbackAdapter(this));
  }
  
  public final void executeSync(RequestCallback2<T> callback)
  {
    this.callback = callback;
    prepareRequest();
    buildParams(this.request);
    handleResult(ApiClient.execute(this.request));
  }
  
  public final BaseResultJson fetchJson()
  {
    prepareRequest();
    buildParams(this.request);
    BaseResultJson json = ApiClient.execute(this.request);
    handleResult(json);
    return json;
  }
  
  public String getSuccessTip()
  {
    return KtvApplication.getInstance().getString(R.string.cotrol_success);
  }
  
  public String getErrorTip()
  {
    return KtvApplication.getInstance().getString(R.string.requestErrorTip);
  }
  
  // Server message if present, otherwise the given fallback
  private static String pickTip(BaseResultJson json, String fallback)
  {
    return (json != null) && (!StrUtils.isEmpty(json.message)) ? json.message : fallback;
  }
  
  public boolean shouldRelogin()
  {
    return true;
  }
  
  // 100 and 106 are handled as success; 108, 109 and 112 also trigger a relogin
  public void handleResult(BaseResultJson json)
  {
    this.request = null;
    this.resultJson = json;
    switch (json.code)
    {
    case 100: 
    case 106: 
    {
      // A missing body becomes an empty JSON object, so parseResult always gets a non-null body on
      // success.
      if (json.body == null) {
        json.body = "{}";
      }
      T result = parseResult(json, true, new Object());
      json.clientForTip = pickTip(json, getSuccessTip());
      if ((this.callback != null) && (!this.callback.isActivityGone())) {
        this.callback.onSuccess(result, json);
      }
      break;
    }
    case 108: 
    case 109: 
    case 112: 
      // Subclasses can override shouldRelogin to skip the relogin; by default it runs.
      if (shouldRelogin()) {
        KtvApplication.getInstance().relogin();
      }
      json.clientForTip = pickTip(json, getErrorTip());
      if ((this.callback != null) && (!this.callback.isActivityGone())) {
        this.callback.onFailure(json);
      }
      break;
    default: 
      json.clientForTip = pickTip(json, getErrorTip());
      if ((this.callback != null) && (!this.callback.isActivityGone())) {
        this.callback.onFailure(json);
      }
      break;
    }
  }
  
  public BaseResultJson getResultJson()
  {
    return this.resultJson;
  }
  
  protected abstract T parseResult(BaseResultJson json, boolean success, Object extra);
  
  protected abstract void buildParams(ApiRequest request);
}
