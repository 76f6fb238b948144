/*
 * Result sink for BaseRequestTask; when isActivityGone returns true, handleResult skips both
 * notifications.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface RequestCallback2<T>
{
  public abstract void onFailure(BaseResultJson json);
  
  public abstract void onSuccess(T result, BaseResultJson json);
  
  public abstract boolean isActivityGone();
}
