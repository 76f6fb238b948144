/*
 * Renders one chat message as a list row with an avatar, a name and the message text. createView
 * inflates the row, createHolder finds its three child views, and bindView fills them according to
 * the message type. Public and private messages read their sender from a MessageSentMsg, gift
 * messages read it from a SendGiftEntity owner, and every other type shows the logged-in session
 * user. bindView stores the holder and a user id in fields, and onClick later reads them to open a
 * personal card for the user from the latest bind.
 */
package com.iflytek.onlinektv.interaction.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Map;

import unnamed.AppUtils2;
import unnamed.BaseListItem;
import unnamed.ChatItemViewHolder;
import unnamed.ImageCacheManager;
import unnamed.OnlineMsgFormatter;
import unnamed.PersonalCardDialog;
import unnamed.UserSession;

/**
 * 聊天item类
 * 
 * 
 */
public final class OnlineKtvChatItem extends BaseListItem implements
		View.OnClickListener {
	/**
	 * bindView casts this according to msgType: MessageSentMsg for MSG_PUBLIC and MSG_PRIVATE,
	 * SendGiftEntity for the two gift types. Passing any other pairing throws ClassCastException
	 * when the row is bound.
	 */
	private EntityBase msgEntity;
	private OnlineMsgType msgType;
	private Map<String, Drawable> emojiDrawables;

	/**
	 * Both fields are written by bindView and read by onClick, so a click uses whatever the most
	 * recent bind stored.
	 */
	private ChatItemViewHolder viewHolder;
	private int userId;

	public OnlineKtvChatItem(Context context, OnlineMsgType type,
			EntityBase msg, Map<String, Drawable> drawables) {
		super(context);
		this.msgType = type;
		this.msgEntity = msg;
		this.emojiDrawables = drawables;
	}

	public static enum OnlineMsgType {
		MSG_PUBLIC, MSG_PRIVATE, MSG_ENTER_ROOM, MSG_GIFT_PUBLIC, MSG_GIFT_PRIVATE, MSG_SELECT_SONG, MSG_OWNER_START_SING, MSG_CHALLENGER_START_SING, MSG_OWNER_SING_OVER, MSG_CHA_SING_OVER, MSG_SINGLE_SING_OVER, MSG_BEING_CHALLENGED
	}

	@Override
	public Object createHolder(View view) {
		ChatItemViewHolder holder = new ChatItemViewHolder(this);
		holder.avatarView = (CircleImageView) view
				.findViewById(R.id.online_room_user_icon);
		holder.contentView = (ChatTextView) view
				.findViewById(R.id.tv_chat_content);
		holder.nameView = (TextView) view.findViewById(R.id.tv_chat_user_name);
		return holder;
	}

	@Override
	public void bindView(View view, Object tag, int position, ViewGroup parent) {
		ChatItemViewHolder holder = (ChatItemViewHolder) tag;
		viewHolder = holder;
		// The listener is set again on every bind because the message branch below clears it with
		// null when the sender has no user.
		holder.avatarView.setOnClickListener(this);
		holder.contentView.setResContent(emojiDrawables);
		// The URL stays empty when a branch finds no user, and the empty string is then passed to
		// displayImage as it is.
		String avatarURL = "";
		switch (msgType) {
		// 私聊,公聊
		case MSG_PUBLIC:
		case MSG_PRIVATE: {
			holder.contentView
					.setText(((MessageSentMsg) msgEntity).getMsg());
			// A null user stops the bind here, clearing the name text, disabling the avatar click
			// and leaving the avatar URL empty.
			User details = ((MessageSentMsg) msgEntity).getmOwnClient().getUser();
			if (details == null) {
				holder.nameView.setText("");
				holder.avatarView.setOnClickListener(null);
				break;
			}
			userId = Integer.valueOf(details.getUserId());
			avatarURL = ((MessageSentMsg) msgEntity).getmOwnClient().getUser().getAvatar();
			// In this branch the formatted message goes into the name view, because the content
			// view already holds the raw message text.
			String content = OnlineMsgFormatter.buildMessage(msgType, msgEntity);
			if (AppUtils2.isNotEmpty(content)) {
				holder.nameView.setText(Html.fromHtml(content));
			}
			break;
		}
		// 公聊,私聊送礼物
		case MSG_GIFT_PRIVATE:
		case MSG_GIFT_PUBLIC: {
			// Unlike the message branch, a null owner returns without touching the name view, the
			// click listener or userId, so these keep the values from earlier binds.
			User details = ((SendGiftEntity) msgEntity).getOwner();
			if (details == null)
				break;
			userId = Integer.valueOf(details.getUserId());
			avatarURL = ((SendGiftEntity) msgEntity).getOwner().getAvatar();

			String content = OnlineMsgFormatter
					.buildMessage(msgType, msgEntity);
			if (AppUtils2.isNotEmpty(content)) {
				holder.contentView.setText(Html.fromHtml(content));
			}

			String userName = OnlineMsgFormatter.colorText(
					OnlineMsgFormatter.highlightColor, details.getNickName());
			holder.nameView.setText(Html.fromHtml(userName));
			break;
		}
		// 挑战,演唱,点歌等
		default: {
			// Every remaining type shows the logged-in user rather than anyone carried in
			// msgEntity. An empty avatar is replaced with the "other" marker, and that value is
			// written back into the shared UserInfo object.
			UserInfo userInfo = UserSession.getUserInfo();

			if (AppUtils2.isEmpty(userInfo.avatar)) {
				userInfo.avatar = "other";
			}
			avatarURL = userInfo.avatar;
			userId = userInfo.uid;

			String userName = OnlineMsgFormatter.colorText(
					OnlineMsgFormatter.accentColor, userInfo.username);
			holder.nameView.setText(Html.fromHtml(userName));

			String content = OnlineMsgFormatter.buildMessage(msgType, msgEntity);
			if (AppUtils2.isNotEmpty(content)) {
				holder.contentView.setText(Html.fromHtml(content));
			}
			break;
		}
		}

		// The "other" marker selects the bundled drawable. Any other value, including an empty
		// one, goes through ImageCacheManager with a fallback resource.
		if ("other".equals(avatarURL)) {
			holder.avatarView.setImageResource(R.drawable.online_other_avatar);
		} else {
			ImageCacheManager.getInstance().displayImage(avatarURL,
					holder.avatarView, R.drawable.res_7f020202);
		}

	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		// The row is inflated with a null parent, so the layout params on the XML root are not
		// applied against a parent.
		return LayoutInflater.from(context).inflate(
				R.layout.listitems_online_ktv_msg_item, null);
	}

	@Override
	public void onClick(View v) {
		// A click opens a card only for the avatar of the last bound holder, and only when the
		// context is an Activity, because PersonalCardDialog is built with an Activity. A userId
		// of -101 selects the XIAOHUAN entrance, and any other id selects ROOM_MESSAGE.
		if (v == viewHolder.avatarView && context instanceof Activity) {
			if (userId == -101) {
				new PersonalCardDialog((Activity) context, userId,
						PersonalCardEntrance.XIAOHUAN).showCard();
			} else {

				new PersonalCardDialog((Activity) context, userId,
						PersonalCardEntrance.ROOM_MESSAGE).showCard();
			}
		}
	}

}
