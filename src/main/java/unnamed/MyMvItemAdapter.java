/*
 * Renders one custom MV entry as a list row and handles its two buttons. bindView fills the cover,
 * singer and name, then labels and enables the state button from the entry's state code. Each
 * branch also sets the delBtn visibility from AppUtils2.getMvListItemFlag. After a rapid-click
 * check, a delBtn click posts the entry on the application event bus, and a state-button click
 * passes it to the OrderClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.custommv.entity.MyMvListInnerEntity;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class MyMvItemAdapter
  extends BaseListItem
  implements View.OnClickListener
{
  public MyMvListInnerEntity entity;
  /**
   * Holds the holder this entry was last bound to, since each adapter instance wraps one entry.
   */
  private MyMvViewHolder holder4;
  private OrderClickListener listener;
  
  @Override
  public final Object createHolder(View view)
  {
    MyMvViewHolder holder = new MyMvViewHolder();
    holder.coverImage = ((ImageView)view.findViewById(R.id.cover));
    holder.singerText = ((TextView)view.findViewById(R.id.singer));
    holder.nameText = ((TextView)view.findViewById(R.id.name));
    holder.orderButton = ((Button)view.findViewById(R.id.mvStateBtn));
    holder.queueButton = ((Button)view.findViewById(R.id.delBtn));
    return holder;
  }
  
  @Override
  public final void bindView(View view, Object tag, int position, ViewGroup parent)
  {
    MyMvViewHolder holder = (MyMvViewHolder)tag;
    ImageCacheManager.getInstance().displayImage(this.entity.getCover(), holder.coverImage, R.drawable.default_mv_cover);
    holder.singerText.setText(this.entity.getSinger());
    holder.nameText.setText(this.entity.getName());
    this.holder4 = holder;
    holder.orderButton.setOnClickListener(this);
    holder.queueButton.setOnClickListener(this);
    int stateCode = this.entity.getStateCode();
    this.entity.setStateCode(stateCode);
    // The order matters. An ordering entry keeps its disabled label even if it is also overtime or
    // unavailable, and the overtime or unavailable check wins over the waiting check. Anything
    // left gets the default enabled label.
    if (AppUtils2.isOrdering(stateCode))
    {
      this.holder4.orderButton.setText("点歌中");
      this.holder4.orderButton.setEnabled(false);
      holder.queueButton.setVisibility(AppUtils2.getMvListItemFlag(this.entity));
      return;
    }
    if ((AppUtils2.isOverTimeFlag(this.entity.getOverTime())) || (AppUtils2.isUnavailable(stateCode)))
    {
      this.holder4.orderButton.setText("点歌");
      this.holder4.orderButton.setEnabled(true);
      holder.queueButton.setVisibility(AppUtils2.getMvListItemFlag(this.entity));
      return;
    }
    if (AppUtils2.isWaitingStatus(stateCode))
    {
      this.holder4.orderButton.setText("制作中");
      this.holder4.orderButton.setEnabled(false);
      holder.queueButton.setVisibility(AppUtils2.getMvListItemFlag(this.entity));
      return;
    }
    this.holder4.orderButton.setText("点歌");
    this.holder4.orderButton.setEnabled(true);
    holder.queueButton.setVisibility(AppUtils2.getMvListItemFlag(this.entity));
  }
  
  public MyMvItemAdapter(MyMvListInnerEntity entity, OrderClickListener listener)
  {
    this.entity = entity;
    this.listener = listener;
  }
  
  @Override
  public final View createView(Context context, ViewGroup parent)
  {
    return LayoutInflater.from(context).inflate(R.layout.custom_mv_item, null);
  }
  
  @Override
  public final void onClick(View view)
  {
    // Ignore rapid repeated clicks
    if (!AppUtils.isRapidClick())
    {
      // Both buttons use this adapter as their listener and are told apart by view id. With no
      // OrderClickListener set, a state-button click is dropped.
      switch (view.getId())
      {
      case R.id.delBtn: 
        KtvApplication.getInstance().eventBus.post(this.entity);
        break;
      case R.id.mvStateBtn: 
        if (this.listener != null) {
          this.listener.onClick(view, this.entity);
        }
        break;
      default: 
        break;
      }
    }
  }
}
