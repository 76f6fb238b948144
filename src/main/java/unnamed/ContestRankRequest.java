/*
 * Pages through a contest's ranking for KtvContestRankActivity, holding the contest number, page,
 * item list and optional view that ContestRankTask and ContestRankCallback read and update.
 * refresh resets to page 1 and replaces the list. loadMore asks for the current page, which the
 * callback has already advanced after the last code-100 reply, and appends.
 */
package unnamed;

import com.iflytek.ui.action.KtvContestRankActivity;

public final class ContestRankRequest
  implements PagedRequest
{
  KtvContestRankActivity activity;
  String contestNo;
  ItemAdapter<ContestRankItem> items;
  int page = 1;
  private ContestRankTask task;
  RequestView view;
  
  public ContestRankRequest(String contestNo, KtvContestRankActivity activity, RequestView view)
  {
    this.contestNo = contestNo;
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
  public final ItemAdapter getItems()
  {
    return this.items;
  }
  
  /**
   * A load starts only when there is no view or the view reports itself ready.
   */
  private void load(boolean refresh)
  {
    if ((this.view == null) || (this.view.isViewReady()))
    {
      this.task = new ContestRankTask(this, "contestRank");
      this.task.executeAsync(new ContestRankCallback(this, refresh));
    }
  }
}
