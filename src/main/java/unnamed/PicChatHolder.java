/*
 * Binds a picture message row: the sender's avatar and name, plus the first thumbnail of the
 * picture described by the JSON in data.extra. A tap on the picture goes to PicClickListener and a
 * long press goes to PicLongClickListener. PicLoadingListener swaps in a compressed bitmap once
 * the thumbnail has loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.chat.entitys.ChattingPicEntity;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Map;

/**
 * 图片消息
 */
public final class PicChatHolder extends ChatViewHolder {
    private CircleImageView avatarView;
    private TextView nameView;
    ImageView imageView;

    public PicChatHolder(Context context, Map<String, Drawable> resMap, ChatController controller) {
        super(context, resMap, controller);
    }

    @Override
    public final void initViews(View view) {
        avatarView = (CircleImageView) view.findViewById(R.id.pic_chat_avatar);
        nameView = (TextView) view.findViewById(R.id.pic_chat_name);
        imageView = (ImageView) view.findViewById(R.id.pic_chat_imgbtn);
    }

    @Override
    public final void bindData(final ChattingData data, int position) {
        // When extra does not parse to an entity, nothing below runs, so every view keeps what an
        // earlier bind set.
        ChattingPicEntity picData = JSON.parseObject(data.extra, ChattingPicEntity.class);
        if (null != picData) {
            // type 2：离线消息
            if (data.type == 2) {
                avatarView.setOnClickListener(makeClickListener(data));
                nameView.setVisibility(View.VISIBLE);
            } else {
                // Outside type 2, the avatar is clickable only while online; otherwise the
                // listener is cleared so one left from an earlier bind does not stay attached.
                if (controller.isOnline) {
                    avatarView.setOnClickListener(makeClickListener(data));
                } else {
                    avatarView.setOnClickListener(null);
                }
                nameView.setVisibility(View.GONE);
            }

            if (data != null && data.userInfo != null) {
                nameView.setText(data.userInfo.username);
            }
            // 点击图片，放大查看
            imageView.setOnClickListener(new PicClickListener(this, picData));
            // The position is captured at bind time, so the long-press actions act on the row
            // index this bind received.
            imageView.setOnLongClickListener(new PicLongClickListener(this, position));
            
            if (data.userInfo != null) {
                ImageCacheManager.getInstance().displayImage(data.userInfo.avatar, avatarView, R.drawable.default_head);
            }
            // Only the first small image is shown; with no small images, the image view is not
            // loaded at all.
            if (null != picData.getSmallImages() && picData.getSmallImages().size() > 0) {
                ImageCacheManager.getInstance().displayImage(picData.getSmallImages().get(0), imageView,
                        R.drawable.defaultphoto, new PicLoadingListener(this));
            }
        }
    }

    private View.OnClickListener makeClickListener(final ChattingData data) {
        return new PicAvatarClickListener(this, data);
    }
}
