/*
 * Renders one KTV room as a list row. getView inflates the row layout only for a fresh view and
 * caches its four child views in a KtvListItemViewHolder stored as the view's tag. On every call
 * it then binds this item's logo, picture, name and online count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.onlinektv.ktvlist.OnlineKtvInfo;
import com.torbevo.kalaok.views.CircleImageView;
import com.torbevo.kalaok.widget.CircleCornerImageView;

public final class KtvListItemView extends AbstractListAdapter
{
    public OnlineKtvInfo info;

    public KtvListItemView(Context context, OnlineKtvInfo info)
    {
        super(context);
        this.info = info;
    }

    @Override
    public final View getView(View convertView, int position)
    {
        KtvListItemViewHolder holder;
        // A recycled view already carries its holder in its tag; only a fresh view is inflated and
        // has its children looked up.
        if (convertView == null)
        {
            // The byte argument only selects the package-visible holder constructor; its value is
            // not used.
            holder = new KtvListItemViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ktvlist_item, null);
            holder.logoView = (CircleImageView) convertView.findViewById(R.id.ktv_logo);
            holder.picView = (CircleCornerImageView) convertView.findViewById(R.id.ktv_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.ktv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.ktv_online_count);
            convertView.setTag(holder);
        } else
        {
            holder = (KtvListItemViewHolder) convertView.getTag();
        }
        // Binding runs on every call, not just on inflate, because a recycled row may still show
        // another room's data. Each image call passes its own default drawable.
        ImageCacheManager.getInstance().displayImage(info.getLogo(), holder.logoView, R.drawable.ic_ktv_default_logo);
        ImageCacheManager.getInstance().displayImage(info.getPic(), holder.picView, R.drawable.ic_ktv_default_content_pic);
        holder.nameView.setText(info.getKtvName());
        // String.valueOf is required, because passing the int itself to setText would be treated
        // as a string resource id.
        holder.countView.setText(String.valueOf(info.getOnlineCount()));
        return convertView;
    }
}
