/*
 * Pages through a contest's songs for KtvContestSongActivity through getContestSongList. It holds
 * the contest number, ktvCode, page, items and optional view that ContestSongTask and
 * ContestSongCallback share. refresh restarts at page 1 and replaces the list, and loadMore
 * appends. A load starts only when there is no view or the view's isViewFinished returns true.
 */
package unnamed;

import com.iflytek.ui.action.KtvContestSongActivity;

public final class ContestSongRequest
  implements PagedRequest
{
  KtvContestSongActivity activity;
  String contestNo;
  String ktvCode;
  ItemAdapter<ContestSongItem> items;
  int page = 1;
  private ContestSongTask task;
  RequestView view;
  
  public ContestSongRequest(String contestNo, String ktvCode, KtvContestSongActivity activity, RequestView view)
  {
    this.contestNo = contestNo;
    this.ktvCode = ktvCode;
    this.activity = activity;
    this.view = view;
    this.items = new ItemAdapter<>();
  }
  
  @Override
  public final int getPage()
  {
    return this.page;
  }
  
  @Override
  public final void refresh()
  {
    this.page = 1;
    load(true);
  }
  
  @Override
  public final void loadMore()
  {
    load(false);
  }
  
  @Override
  public final ItemAdapter<ContestSongItem> getItems()
  {
    return this.items;
  }
  
  private void load(boolean refresh)
  {
    if ((this.view == null) || (this.view.isViewFinished()))
    {
      this.task = new ContestSongTask(this, "getContestSongList");
      this.task.executeAsync(new ContestSongCallback(this, refresh));
    }
  }
}
