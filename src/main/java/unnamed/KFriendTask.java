/*
 * Requests one page from the kFriend endpoint. It sends the longitude and latitude held in
 * LocationService.currentLocation, together with the type, uid and page from the shared
 * KfriendData. parseResult reads the list body as KtvPersosnInfo objects, keeps that list and
 * returns it for KFriendCallback to wrap into rows.
 */
package unnamed;

import com.iflytek.data.kfriend.KfriendData;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

import java.util.List;

public final class KFriendTask
  extends BaseRequestTask
{
  private KfriendData data;
  private List<KtvPersosnInfo> friends = null;
  
  public KFriendTask(KfriendData data)
  {
    super("kFriend");
    this.data = data;
  }
  
  @Override
  public final void buildParams(ApiRequest request)
  {
    request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
    request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
    request.putInt("type", this.data.type);
    request.putString("uid", this.data.uid);
    request.putInt("page", this.data.page);
  }
  
  @Override
  public final Object parseResult(BaseResultJson json, boolean success, Object extra)
  {
    this.friends = json.getListBody(KtvPersosnInfo.class);
    return this.friends;
  }
}
