/*
 * Binds a text message sent by the current user, with a resend control for failed sends. The name
 * and avatar come from UserSession.currentUser, not from the message. The text goes to a
 * ChatTextView with or without msgFlag, and a failed status shows the resend view, whose tap leads
 * through ResendClickListener to a confirm dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Map;

/**
 * 发送的文本消息，可重发
 */
public final class ResendChatHolder extends ChatViewHolder {
    private CircleImageView avatarView;
    private TextView nameView;
    private ChatTextView contentView;
    private TextView resendView;

    public ResendChatHolder(Context context, Map<String, Drawable> resMap, ChatController controller) {
        super(context, resMap, controller);
    }

    @Override
    public final void initViews(View view) {
        avatarView = (CircleImageView) view.findViewById(R.id.resend_chat_avatar);
        nameView = (TextView) view.findViewById(R.id.resend_chat_name);
        contentView = (ChatTextView) view.findViewById(R.id.resend_chat_content);
        resendView = (TextView) view.findViewById(R.id.resend_chat_resend);
    }

    @Override
    public final void bindData(final ChattingData data, final int position) {
        // type 2：离线消息
        if (data.type == 2) {
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
        // The name text is set even when the view is hidden.
        nameView.setText(UserSession.currentUser.username);
        ImageCacheManager.getInstance().displayImage(UserSession.currentUser.avatar, avatarView, R.drawable.default_head);

        // The resource map is handed to the view before any text is set.
        contentView.setResContent(resMap);

        // A null or empty msgFlag falls back to the one-argument setText.
        if (null != data.msgFlag && data.msgFlag.size() != 0) {
            contentView.setText(data.message, data.msgFlag);
        } else {
            contentView.setText(data.message);
        }

        // 103：发送失败
        if (data.sendStatus == 103) {
            resendView.setVisibility(View.VISIBLE);
            // A new listener is made on each bind and captures this message and position; for
            // other statuses the view is hidden, but the older listener is left on it.
            resendView.setOnClickListener(new ResendClickListener(this, data, position));
        } else {
            resendView.setVisibility(View.GONE);
        }
    }
}
