/*
 * Listener for a paged load that also receives the page number the request was made for.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface PagedCallback<T>
{
  public abstract void onFailure(BaseResultJson json, int page);
  
  public abstract void onSuccess(T result, BaseResultJson json, int page);
}
