/*
 * Binds a text message from another user: the avatar, the name, and the message text rendered by a
 * ChatTextView with the holder's resource map. Avatar clicks go to TextAvatarClickListener for
 * type 2 messages, or for any message while the controller is online.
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
 * 文本消息
 */
public final class TextChatHolder extends ChatViewHolder {
    private CircleImageView avatarView;
    private TextView nameView;
    private ChatTextView contentView;

    public TextChatHolder(Context context, Map<String, Drawable> resMap, ChatController controller) {
        super(context, resMap, controller);
    }

    @Override
    public final void initViews(View view) {
        avatarView = (CircleImageView) view.findViewById(R.id.text_msg_chat_avatar);
        nameView = (TextView) view.findViewById(R.id.text_msg_chat_name);
        contentView = (ChatTextView) view.findViewById(R.id.text_msg_chat_content);
    }

    @Override
    public final void bindData(final ChattingData data, int position) {
        // type 2：离线消息
        if (data.type == 2) {
            avatarView.setOnClickListener(makeClickListener(data));
            nameView.setVisibility(View.VISIBLE);
        } else {
            // Offline, the listener is cleared so one from an earlier bind does not stay attached.
            if (controller.isOnline) {
                avatarView.setOnClickListener(makeClickListener(data));
            } else {
                avatarView.setOnClickListener(null);
            }
            nameView.setVisibility(View.GONE);
        }

        // Name and avatar are set only when userInfo is present; otherwise the views keep their
        // earlier content.
        if (data != null && data.userInfo != null) {
            nameView.setText(data.userInfo.username);
            ImageCacheManager.getInstance().displayImage(data.userInfo.avatar, avatarView, R.drawable.default_head);
        }

        contentView.setResContent(resMap);

        // Flags are passed only when msgFlag is non-null and non-empty; otherwise the one-argument
        // setText is used.
        if (null != data.msgFlag && data.msgFlag.size() != 0) {
            contentView.setText(data.message, data.msgFlag);
        } else {
            contentView.setText(data.message);
        }
    }

    private View.OnClickListener makeClickListener(final ChattingData data) {
        return new TextAvatarClickListener(this, data);
    }
}
