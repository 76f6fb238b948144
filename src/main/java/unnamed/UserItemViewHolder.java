/*
 * Caches one user row's avatar, name and description views; the constructors store nothing, so
 * UserItemView assigns every field.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class UserItemViewHolder
{
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView descView;

    private UserItemViewHolder(UserItemView view)
    {

    }

    UserItemViewHolder(UserItemView view, byte b)
    {
        this(view);
    }
}
