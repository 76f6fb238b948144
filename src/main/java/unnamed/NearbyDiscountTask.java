/*
 * Builds and parses discount requests for a NearbyDiscountRequest. For KTV_DETAIL it sends the
 * discount id and page; otherwise it sends the page with the location from LocationService. Both
 * forms send discountType 2. Each parsed NearbyDiscountInfo becomes a NearbyDiscountItem for the
 * fragment's activity, and a null list body yields an empty list.
 */
package unnamed;

import com.iflytek.data.action.IActionEntrance;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.NearbyDiscountInfo;

import java.util.ArrayList;
import java.util.List;

final class NearbyDiscountTask
  extends BaseRequestTask
{
  private NearbyDiscountRequest owner;
  
  public NearbyDiscountTask(NearbyDiscountRequest owner, String taskName)
  {
    super(taskName);
    this.owner = owner;
  }
  
  @Override
  public final void buildParams(ApiRequest request)
  {
    if (this.owner.entrance == IActionEntrance.KTV_DETAIL)
    {
      request.putInt("id", this.owner.discountId);
      request.putInt("page", this.owner.page);
      request.putInt("discountType", 2);
    }
    else
    {
      request.putInt("page", this.owner.page);
      request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
      request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
      request.putInt("discountType", 2);
    }
  }
  
  @Override
  public final Object parseResult(BaseResultJson json, boolean success, Object extra)
  {
    List listBody = json.getListBody(NearbyDiscountInfo.class);
    List list = new ArrayList<>();
    if (listBody != null)
    {
      for (NearbyDiscountInfo info : (List<NearbyDiscountInfo>)listBody)
      {
        // Detail replies get the owner's ktvName stamped on, and replies from other entrances keep
        // the name they arrived with.
        if (this.owner.entrance == IActionEntrance.KTV_DETAIL) {
          info.ktvName = this.owner.ktvName;
        }
        list.add(new NearbyDiscountItem(this.owner.fragment.getActivity(), info));
      }
    }
    return list;
  }
}
