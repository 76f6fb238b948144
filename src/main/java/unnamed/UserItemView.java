/*
 * Renders one user as a list row with avatar, nickname and self-description. A UserItemViewHolder
 * kept in the row's tag means the child views are looked up only when a row is first inflated;
 * every call then rebinds this user's data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.torbevo.kalaok.views.CircleImageView;

public final class UserItemView extends AbstractListAdapter implements View.OnClickListener
{
    public User user;

    public UserItemView(Context context, User user)
    {
        super(context);
        this.user = user;
    }

    @Override
    public final View getView(View convertView, int position)
    {
        UserItemViewHolder holder;
        if (convertView == null)
        {
            // The byte only selects the package-visible holder constructor; its value is not used.
            holder = new UserItemViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_cc_user_list_item_view, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.user_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_zh_cn);
            holder.descView = (TextView) convertView.findViewById(R.id.linkman_desc);
            convertView.setTag(holder);
        } else
        {
            holder = (UserItemViewHolder) convertView.getTag();
        }
        // ic_user_default is passed as the default image for the avatar view.
        ImageCacheManager.getInstance().displayImage(
                user.getAvatar(), holder.avatarView, R.drawable.ic_user_default);
        holder.nameView.setText(user.getNickName());
        // An empty description is replaced by a localized placeholder string, so the row is never
        // left blank.
        String desc = AppUtils2.isNotEmpty(user.getDes()) ? user.getDes()
                : context.getString(R.string.str_not_write_self_desc);
        holder.descView.setText(desc);
        // Gender 0 leaves the name view unselected, and any other value, unknown codes included,
        // selects it.
        if (user.getGender() == 0)
        {
            // The selection state is set on both branches because a recycled row may still carry
            // the previous user's state.
            holder.nameView.setSelected(false);
        } else
        {
            holder.nameView.setSelected(true);
        }
        return convertView;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {

        }
    }

}
