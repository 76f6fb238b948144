/*
 * Binds one chat conversation, held in chatData, to a row of the message list and handles taps on
 * that row. getView reuses a ChatItemHolder stored in the row's tag and fills in the message, mode
 * badge, name, avatar, time, distance and unread count. For a group chat with no cached info it
 * shows a default avatar and starts a ChatGroupInfoLoader that fills in the name and avatar later.
 * The holder and position of the latest bind are kept in fields that onClick and the loader read.
 * ChatSwipeListener sets editMode when the swipe state of the delete view changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.GroupDetailActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;
import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.DeleteView;

public final class ChatItemAdapter extends AbstractListAdapter implements View.OnClickListener {
	public ChattingData chatData;
	/**
	 * Replaced on every getView with the holder of the row just bound; ChatGroupInfoLoader
	 * compares against it to tell whether the row was rebound.
	 */
	ChatItemHolder holder;
	/**
	 * Written by ChatSwipeListener. On bind it decides whether the delete button shows; in onClick
	 * it decides whether a content tap restores the swipe or opens the chat.
	 */
	boolean editMode = false;
	private ItemClickListener clickListener;
	private SwipeStateListener swipeListener = new ChatSwipeListener(this);
	private int position;

	private ChatItemAdapter(Context context) {
		super(context);

		// ChatGroupInfoLoader casts ctx to Activity, so group rows without cached info need an
		// Activity as context.
		this.ctx = context;
	}


	public ChatItemAdapter(Context container, ItemClickListener clickListener) {
		this(container);

		this.clickListener = clickListener;
	}

	@Override
	public final View getView(View convertView, int position) {
		this.position = position;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.layout_chatitem, null);

			this.holder = new ChatItemHolder();
			// contentView is read from R.id.delete and deleteView from R.id.chat_item; onClick
			// matches taps against these fields as they are set here.
			this.holder.contentView = convertView.findViewById(R.id.delete);
			this.holder.deleteView = (DeleteView) convertView.findViewById(R.id.chat_item);
			this.holder.avatarView = (ImageView) convertView.findViewById(R.id.imgv_headimg);
			this.holder.timeView = (TextView) convertView.findViewById(R.id.tv_datetime);
			this.holder.rangeView = (TextView) convertView.findViewById(R.id.tv_range);
			this.holder.messageView = (ChatTextView) convertView.findViewById(R.id.message);
			this.holder.nameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			this.holder.modeView = (TextView) convertView.findViewById(R.id.tv_msgmode);
			this.holder.unreadView = (TextView) convertView.findViewById(R.id.tv_msgNum);
			this.holder.actionView = (TextView) convertView.findViewById(R.id.read);
			this.holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.content);


			convertView.setTag(this.holder);
		} else {
			this.holder = (ChatItemHolder) convertView.getTag();
		}

		// A null or empty msgFlag uses the plain setText; otherwise ChatTextView gets the flags
		// through its two-argument overload.
		if (this.chatData.msgFlag == null || this.chatData.msgFlag.size() == 0) {
			this.holder.messageView.setText(this.chatData.message);
		} else {
			this.holder.messageView.setText(this.chatData.message, this.chatData.msgFlag);
		}

		this.holder.modeView.setText(this.chatData.getModeString(this.ctx));

		// Mode 1 gets the lite style and 2 the better style; 0 and any other value get the normal
		// style.
		switch (this.chatData.msgMode) {
		case 0:
			this.holder.modeView.setBackgroundResource(R.drawable.btn_style_normal);
			break;

		case 1:
			this.holder.modeView.setBackgroundResource(R.drawable.btn_style_lite);
			break;

		case 2:
			this.holder.modeView.setBackgroundResource(R.drawable.btn_style_better);
			break;


		default:
			this.holder.modeView.setBackgroundResource(R.drawable.btn_style_normal);
			break;
		}

		// Type 2 rows are group chats; every other type is treated as one-to-one and reads
		// userInfo, which must then be non-null.
		if (this.chatData.type == 2)	{ // 群聊天
			MsgListGroupInfo groupInfo = AppUtils2.getGroupInfoFromCache(this.chatData.groupId);

			if (groupInfo != null) {
				this.holder.nameView.setText(groupInfo.name);
				ImageCacheManager.getInstance().displayImage(groupInfo.avatar, this.holder.avatarView, R.drawable.chat_head_group_bg);
			} else {
				// The default group avatar shows at once, so a reused row does not keep the
				// previous avatar until the loader returns.
				this.holder.avatarView.setImageResource(R.drawable.chat_head_group_bg);

				BackgroundTask<String> task = new BackgroundTask<String>();
				task.executeWithResult(new ChatGroupInfoLoader(this));
			}

			this.holder.timeView.setText(AppUtils.formatTime(this.chatData.updataTime));
			// Group rows blank the distance, so text left by a reused one-to-one row does not
			// stay.
			this.holder.rangeView.setText("");
		}
		else {
			this.holder.nameView.setText(this.chatData.userInfo.username);
			this.holder.timeView.setText(AppUtils.formatTime(this.chatData.updataTime));
			this.holder.rangeView.setText(  String.format(ctx.getString(R.string.Distance_from_the_past), this.chatData.userInfo.range) + " ");
			ImageCacheManager.getInstance().displayImage(this.chatData.userInfo.avatar, this.holder.avatarView, R.drawable.chat_head_bg);
		}


		int newMessageNum = ChattingDataStore.getNewMsgCountOf(this.chatData);

		// Zero hides the badge; any other count, including a negative one, is shown as its decimal
		// text.
		if (newMessageNum == 0) {
			this.holder.unreadView.setVisibility(View.GONE);
		}
		else {
			this.holder.unreadView.setVisibility(View.VISIBLE);
			this.holder.unreadView.setText("" + newMessageNum);
		}

		this.holder.itemLayout.setOnClickListener(this);
		this.holder.contentView.setOnClickListener(this);


		this.holder.actionView.setOnClickListener(this);

		// All rows share the adapter's single swipe listener, so a swipe on any row sets editMode
		// for the whole adapter.
		this.holder.deleteView.stateListener = swipeListener;

		if (editMode) {
			this.holder.deleteView.showDeleteButton();
		} else {
			this.holder.deleteView.hideDeleteButton();
		}

		return convertView;
	}



	@Override
	public void onClick(View v)
	{
		if (v == this.holder.actionView)
		{
			// Passes the position recorded by the latest getView call, not one looked up from v.
			this.clickListener.onClick(v, this.position);
		}
		else if (v == this.holder.contentView)
		{
			if (this.editMode)
			{
				this.holder.deleteView.restore();
			}
			else if (this.chatData != null)
			{
				ChatActivity.startAcitivty(this.ctx, this.chatData);
			}
		}
		else if (v == this.holder.itemLayout)
		{
			// A tap on the item layout opens group details for type 2 and the user's profile for
			// any other type.
			if (this.chatData.type == 2) // 群聊天
			{
				GroupDetailActivity.start(this.ctx, this.chatData.groupId);
			}
			else
			{
				KtvUserInfoActivity.start(this.ctx, this.chatData.userInfo, true);
			}
		}
	}
}
