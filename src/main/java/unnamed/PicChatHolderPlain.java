/*
 * Binds a picture message row in the same way as PicChatHolder, but it uses the _plain view ids
 * and the Plain listener classes and never sets an avatar listener. The name is shown only for
 * type 2 messages. The avatar and the first thumbnail load through ImageCacheManager, and a tap or
 * long press on the picture goes to PicPlainClickListener or PicPlainLongClickListener.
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
 * 图片消息，头像不响应点击
 */
public final class PicChatHolderPlain extends ChatViewHolder {
    private CircleImageView avatarView;
    private TextView nameView;
    ImageView imageView;

    public PicChatHolderPlain(Context context, Map<String, Drawable> resMap, ChatController controller) {
        super(context, resMap, controller);
    }

    @Override
    public final void initViews(View view) {
        avatarView = (CircleImageView) view.findViewById(R.id.pic_chat_avatar_plain);
        nameView = (TextView) view.findViewById(R.id.pic_chat_name_plain);
        imageView = (ImageView) view.findViewById(R.id.pic_chat_imgbtn_plain);
    }

    @Override
    public final void bindData(final ChattingData data, final int position) {
        // If extra does not parse to an entity, nothing is bound and the views keep their earlier
        // content.
        ChattingPicEntity picData = JSON.parseObject(data.extra, ChattingPicEntity.class);
        if (null != picData) {
            // type 2：离线消息
            if (data.type == 2) {
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }

            if (data != null && data.userInfo != null) {
                nameView.setText(data.userInfo.username);
            }
            // 点击图片，放大查看
            imageView.setOnClickListener(new PicPlainClickListener(this, picData));
            imageView.setOnLongClickListener(new PicPlainLongClickListener(this, position));

            if (data.userInfo != null) {
                ImageCacheManager.getInstance().displayImage(data.userInfo.avatar, avatarView, R.drawable.default_head);
            }
            // With no small images the image view is not loaded; a loaded thumbnail is replaced by
            // a compressed copy in PicPlainLoadingListener.
            if (null != picData.getSmallImages() && picData.getSmallImages().size() > 0) {
                ImageCacheManager.getInstance().displayImage(picData.getSmallImages().get(0), imageView,
                        R.drawable.defaultphoto, new PicPlainLoadingListener(this));
            }
        }
    }
}
