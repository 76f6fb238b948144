/*
 * Plain holder of one chat row's widgets, filled once by ChatMessageAdapter when the row is
 * inflated and kept as the row's tag so recycled rows reuse the looked-up views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.DeleteView;

/**
 * 聊天消息列表项的ViewHolder
 *
 */
public final class ChatViewHolder2 {
    public TextView titleText;

    public ImageView avatar;

    public TextView modeText;

    public TextView timeText;

    public TextView rangeText;

    public ChatTextView messageText;

    public TextView unreadText;

    public DeleteView deleteView;

    public TextView deleteButton;

    public View contentView;

    public RelativeLayout cardArea;

}
