/*
 * Holds one chat row's avatar, name and content views; the constructor stores nothing, so callers
 * must assign each field.
 */
package unnamed;

import android.widget.TextView;

import com.iflytek.onlinektv.interaction.items.OnlineKtvChatItem;
import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.CircleImageView;

public final class ChatItemViewHolder
{
    public CircleImageView avatarView;
    public TextView nameView;
    public ChatTextView contentView;

    public ChatItemViewHolder(OnlineKtvChatItem view)
    {

    }
}
