/*
 * Renders one MV template as a list row. createView inflates the row layout, createHolder caches
 * its views in an MvTemplateViewHolder, and bindView fills them from the template and wires three
 * click listeners. A row click posts a TemplateChooseEvent, the use button posts a
 * TemplateSelectEvent, and the lock icon shows the please_wait_for toast. The lock icon is visible
 * only while getIsCanUse() returns 0.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.custommv.entity.MvTemplateEntity;

public final class MvTemplateAdapter
  extends BaseListItem
{
  /**
   * The click listeners read this at click time, so replacing it changes what they post or check.
   */
  MvTemplateEntity template;
  
  @Override
  public final Object createHolder(View view)
  {
    MvTemplateViewHolder holder = new MvTemplateViewHolder(this);
    holder.coverImage = ((ImageView)view.findViewById(R.id.cover));
    holder.useButton = ((ImageView)view.findViewById(R.id.play));
    holder.lockIcon = ((ImageView)view.findViewById(R.id.not_use_template));
    holder.itemLayout = ((LinearLayout)view.findViewById(R.id.templateContainer));
    holder.nameText = ((TextView)view.findViewById(R.id.templateName));
    holder.countText = ((TextView)view.findViewById(R.id.usePhotoNums));
    holder.coinText = ((TextView)view.findViewById(R.id.useCoinsNum));
    return holder;
  }
  
  @Override
  public final void bindView(View view, Object tag, int position, ViewGroup parent)
  {
    MvTemplateViewHolder holder = (MvTemplateViewHolder)tag;
    ImageCacheManager.getInstance().displayImage(this.template.getCover(), holder.coverImage, R.drawable.default_mv_template_cover);
    holder.nameText.setText(this.template.getName());
    holder.coinText.setText(String.valueOf(this.template.getkCoin()));
    // Unequal bounds, for example 3 to 9 images, use the photo_nums text, and equal bounds use
    // photo_single_nums. Both formats receive min and max as arguments, and the result is parsed
    // as HTML by Html.fromHtml.
    if (this.template.getMinImageCount() != this.template.getMaxImageCount()) {
      holder.countText.setText(Html.fromHtml(String.format(ResourceUtils.getString(R.string.photo_nums), new Object[] { Integer.valueOf(this.template.getMinImageCount()), Integer.valueOf(this.template.getMaxImageCount()) })));
    } else {
      holder.countText.setText(Html.fromHtml(String.format(ResourceUtils.getString(R.string.photo_single_nums), new Object[] { Integer.valueOf(this.template.getMinImageCount()), Integer.valueOf(this.template.getMaxImageCount()) })));
    }
    holder.itemLayout.setOnClickListener(new TemplateItemClickListener(this, position));
    holder.useButton.setOnClickListener(new TemplateUseClickListener(this));
    holder.lockIcon.setOnClickListener(new TemplateLockedClickListener(this));
    if (this.template.getIsCanUse() == 0) {
      holder.lockIcon.setVisibility(View.VISIBLE);
    } else {
      holder.lockIcon.setVisibility(View.GONE);
    }
  }
  
  public MvTemplateAdapter(MvTemplateEntity template)
  {
    this.template = template;
  }
  
  @Override
  public final View createView(Context context, ViewGroup parent)
  {
    return LayoutInflater.from(context).inflate(R.layout.mv_template_item_layout, null);
  }
}
