/*
 * Turns a k-friend reply into FriendItem2 rows in the KfriendData adapter and reports to its
 * complete listener, if one is set. On code 106 with a listener, it only passes an empty list and
 * the current page and leaves the adapter and page untouched. Otherwise it wraps each person,
 * replaces or appends, notifies the listener with the page just loaded, then advances the page.
 */
package unnamed;

import com.iflytek.data.kfriend.KfriendData;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

import java.util.ArrayList;
import java.util.List;

public final class KFriendCallback
  implements RequestCallback2
{
  private KfriendData data;
  private boolean refresh;
  
  public KFriendCallback(KfriendData data, boolean refresh)
  {
    this.data = data;
    this.refresh = refresh;
  }
  
  @Override
  public final boolean isActivityGone()
  {
    return this.data.context.isFinishing();
  }
  
  @Override
  public final void onSuccess(Object result, BaseResultJson json)
  {
    List list = (List)result;
    List items = new ArrayList<>();
    // A 106 reply with no listener set falls through to the else branch and is handled like any
    // other success.
    if ((json.code == 106) && (this.data.completeListener != null))
    {
      this.data.completeListener.onSuccess(items, json, this.data.page);
    }
    else
    {
      for (KtvPersosnInfo info : (List<KtvPersosnInfo>)list) {
        items.add(new FriendItem2(this.data.adapter, info, this.data.context));
      }
      // Here refresh replaces and load more appends.
      if (this.refresh) {
        this.data.adapter.replaceAll(items);
      } else {
        this.data.adapter.addAll(items);
      }
      if (this.data.completeListener != null) {
        this.data.completeListener.onSuccess(items, json, this.data.page);
      }
      this.data.page++;
    }
  }
  
  @Override
  public final void onFailure(BaseResultJson json)
  {
    // The complete listener is called only when one is set.
    if (this.data.completeListener != null) {
      this.data.completeListener.onFailure(json, this.data.page);
    }
  }
}
