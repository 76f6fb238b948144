/*
 * Bridges ApiClient's ResultListener to a BaseRequestTask. Every reply goes to handleResult, and
 * shouldNotify always returns false. The page counts as gone only when the task has a callback
 * that reports its activity gone.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class TaskCallbackAdapter
  implements ResultListener
{
  private BaseRequestTask task;
  
  TaskCallbackAdapter(BaseRequestTask task)
  {
    this.task = task;
  }
  
  @Override
  public final boolean shouldNotify(BaseResultJson json, Object extra)
  {
    return false;
  }
  
  @Override
  public final boolean isPageGone()
  {
    return this.task.callback != null ? this.task.callback.isActivityGone() : false;
  }
  
  @Override
  public final void onResult(BaseResultJson json, boolean success, Object extra)
  {
    this.task.handleResult(json);
  }
}
