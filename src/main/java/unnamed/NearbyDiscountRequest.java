/*
 * Pages through discounts for KtvDiscountFragment, holding the page, item list and optional view
 * that NearbyDiscountTask and NearbyDiscountCallback share. The entrance given at construction
 * fixes the endpoint. KTV_DETAIL uses localDiscount and queries by discountId, and any other
 * entrance uses nearbyDiscount with the current location. refresh restarts at page 1 and replaces
 * the list, and loadMore appends.
 */
package unnamed;

import com.iflytek.data.action.IActionEntrance;
import com.iflytek.ui.action.KtvDiscountFragment;

public final class NearbyDiscountRequest
  implements PagedRequest
{
  IActionEntrance entrance;
  KtvDiscountFragment fragment;
  ItemAdapter<NearbyDiscountItem> items;
  /**
   * Used only for KTV_DETAIL, where the task copies it onto each parsed discount.
   */
  String ktvName;
  int page = 1;
  int discountId;
  private String taskName;
  private NearbyDiscountTask task;
  RequestView view;
  
  public NearbyDiscountRequest(int discountId, String ktvName, IActionEntrance entrance, RequestView view, KtvDiscountFragment fragment)
  {
    this.discountId = discountId;
    this.ktvName = ktvName;
    this.entrance = entrance;
    this.view = view;
    this.fragment = fragment;
    this.items = new ItemAdapter<>();
    if (entrance == IActionEntrance.KTV_DETAIL) {
      this.taskName = "localDiscount";
    } else {
      this.taskName = "nearbyDiscount";
    }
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
      this.task = new NearbyDiscountTask(this, this.taskName);
      this.task.executeAsync(new NearbyDiscountCallback(this, refresh));
    }
  }
}
