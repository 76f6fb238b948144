/*
 * Renders one chat session, held in chatData, as a row of the message list and handles taps on
 * that row. getView inflates or reuses the row and caches its widgets in a ChatViewHolder2. It
 * then fills the title, avatar, time, distance, mode badge, message text and unread badge from
 * chatData. Group sessions read their name and avatar from a cache, and on a miss start a
 * GroupInfoTask that later fills the same holder. The swipe view reports its open state through
 * EditModeListener into editMode, which getView reapplies and onClick checks. chatData must be set
 * before getView runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;
import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.DeleteView;

public final class ChatMessageAdapter extends AbstractListAdapter
        implements View.OnClickListener {

    /**
     * 是否处于编辑状态
     */
    boolean editMode = false;

    /**
     * 编辑状态切换监听器
     */
    private SwipeStateListener editListener = new EditModeListener(this);

    /**
     * 聊天消息资源
     */
    public ChattingData chatData;

    /**
     * 列表项显示的view
     */
    ChatViewHolder2 holder;

    /**
     * 当前列表的行id
     */
    private int position;

    /**
     * Also assigns the inherited context field, which getView uses for strings and onClick uses to
     * start a chat or cast to an Activity.
     */
    private ChatMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 点击事件监听器
     */
    private ItemClickListener clickListener;

    /**
     * 实例化一个<code>ChatMessageAdapter</code>对象
     * 
     * @param context 上下文
     * @param clickListener 删除按钮点击监听器
     */
    public ChatMessageAdapter(Context context, ItemClickListener clickListener) {
        this(context);
        this.clickListener = clickListener;
    }

    /**
     * 获得列表项显示的View
     * 
     * @param convertView 可复用的View
     * @param position 列表项位置
     * @return 列表项View
     */
    @Override
    public final View getView(View convertView, int position) {
        // Keeps the last bound position; onClick passes this value to the delete listener.
        this.position = position;
        /**
         * 创建ViewHolder进行优化
         */
        if (convertView == null) {
            // Inflated with a null parent, so the row's root gets no parent layout params.
            convertView = inflater.inflate(
                    R.layout.layout_chat_message_list_item, null);
            holder = new ChatViewHolder2();
            holder.cardArea = (RelativeLayout) convertView
                    .findViewById(R.id.ll_session_member_card);
            holder.deleteView = (DeleteView) convertView
                    .findViewById(R.id.dv_swipe_menu);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.iv_session_head_pic);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_session_delivery_time);
            holder.rangeText = (TextView) convertView
                    .findViewById(R.id.tv_session_distance);
            holder.messageText = (ChatTextView) convertView
                    .findViewById(R.id.tv_session_content);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_session_nick_name);
            holder.modeText = (TextView) convertView
                    .findViewById(R.id.tv_session_type);
            holder.unreadText = (TextView) convertView
                    .findViewById(R.id.tv_session_count);
            holder.deleteButton = (TextView) convertView
                    .findViewById(R.id.item_delete_btn);
            holder.contentView = convertView
                    .findViewById(R.id.item_content_view);
            // Tagging the row with its holder lets a recycled convertView skip every findViewById
            // lookup in the else branch.
            convertView.setTag(holder);

        } else {

            holder = (ChatViewHolder2) convertView.getTag();
        }

        // The flagged setText overload is used only when msgFlag has entries; a null or empty
        // msgFlag falls back to plain text.
        if (chatData.msgFlag != null && chatData.msgFlag.size() != 0) {
            holder.messageText.setText(chatData.message, chatData.msgFlag);

        } else {
            holder.messageText.setText(chatData.message);
        }

        holder.modeText.setText(chatData.getModeString(context));
        // Picks the badge background by msgMode: 0 head, 1 pop, 2 frd; any other value, e.g. 5,
        // gets the same background as 0.
        switch (chatData.msgMode) {
            case 0:
                holder.modeText
                        .setBackgroundResource(R.drawable.session_type_bg_head);
                break;
            case 1:
                holder.modeText
                        .setBackgroundResource(R.drawable.session_type_bg_pop);
                break;
            case 2:
                holder.modeText
                .setBackgroundResource(R.drawable.session_type_bg_frd);
            break;

            default:
                holder.modeText
                        .setBackgroundResource(R.drawable.session_type_bg_head);
                break;
        }
        // Type 2 marks a group session; every other type is shown as a single user with a distance
        // line.
        if (chatData.type == 2) {
            /**
             * 群组信息
             */
            MsgListGroupInfo groupInfo = AppUtils2
                    .getGroupInfoFromCache(chatData.groupId);
            if (groupInfo != null) {
                // 显示群组名和头像
                holder.titleText.setText(groupInfo.name);
                ImageCacheManager.getInstance().displayImage(
                        groupInfo.avatar, holder.avatar,
                        R.drawable.im_discussiongrp_default_portrait);
            } else {
                holder.avatar
                        .setImageResource(R.drawable.im_discussiongrp_default_portrait);
                // Cache miss: the default group portrait shows now, and GroupInfoTask fills the
                // title and avatar through this adapter's holder once its fetch returns.
                new BackgroundTask<Boolean>().executeWithResult(new GroupInfoTask(this));
            }

            holder.timeText.setText(AppUtils
                    .formatTime(chatData.updataTime));
            // Cleared because a recycled row may still show the distance of a single-user session.
            holder.rangeText.setText("");
        } else {
            // 单个用户
            holder.titleText.setText(chatData.userInfo.username);
            holder.timeText.setText(AppUtils
                    .formatTime(chatData.updataTime));
            // The formatted distance string gets a trailing space appended.
            holder.rangeText.setText(
                    String.format(context.getString(R.string.status_range),
                            chatData.userInfo.range) + " ");
            ImageCacheManager.getInstance()
                    .displayImage(chatData.userInfo.avatar,
                            holder.avatar, R.drawable.v2_im_default_portrait);
        }

        // A count of 0 hides the badge; a count of 3 shows it with the text "3".
        int unreadCount = ChattingDataStore.getNewMsgCountOf(chatData);
        if (unreadCount == 0) {
            holder.unreadText.setVisibility(View.GONE);

        } else {
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText(unreadCount + "");

        }

        // All three click targets share this adapter as listener; onClick tells them apart by
        // comparing with the holder's views.
        holder.cardArea.setOnClickListener(this);
        holder.contentView.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        // Rebound on every call so a recycled DeleteView reports its swipe state into this
        // adapter's editMode.
        holder.deleteView.stateListener = editListener;
        // Opens or closes the swipe view from editMode so a recycled row matches this row's state.
        if (editMode)
            holder.deleteView.open();
        else
            holder.deleteView.close();
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Delete button reports the stored position to clickListener; the content area closes an
        // open swipe in edit mode or else opens the chat; the card area opens a personal card, but
        // only for non-group sessions.
        if (view == holder.deleteButton) {
            clickListener.onClick(view, position);
        } else if (view == holder.contentView) {
            if (editMode)
                holder.deleteView.closeSmoothly();
            else
                if (chatData != null)
                    ChatActivity.startAcitivty(context, chatData);
        } else if (view == holder.cardArea
                && chatData.type != 2) {
            // Casting requires context to be an Activity; the card is opened for the session's
            // user uid.
            PersonalCardDialog dialog = new PersonalCardDialog((Activity) context,
                    chatData.userInfo.uid,
                    PersonalCardEntrance.OFFLINE_MESSAGE_LIST);
            dialog.showCard();
        }
    }

}
