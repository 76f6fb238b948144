/*
 * One chat row: picks a layout and a holder by its row type, inflates them when the recycled view
 * does not fit, and binds its message on every call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.chat.items.ChattingItemType;

import java.util.Map;

/**
 * 聊天列表的一行：按行的类型用对应的布局和 ChatViewHolder 显示一条消息
 */
public final class ChatItem implements ListItem {
	public ChattingData data;
	public ChattingItemType type;
	private Activity activity;
	private Map<String, Drawable> resMap;
	private ChatController controller;

	public ChatItem(Activity activity, Map<String, Drawable> resMap, ChattingData data, ChattingItemType type,
			ChatController controller) {
		this.activity = activity;
		this.resMap = resMap;
		this.data = data;
		this.type = type;
		this.controller = controller;
	}

	@Override
	public View getView(View convertView, int position) {
		View view = convertView;
		ChatViewHolder holder = view == null ? null : (ChatViewHolder) view.getTag(R.id.chat_item_holder);
		// A recycled view is reused only when its stored type tag equals this row's type, so a
		// message never binds into another type's layout; the != compares references, which works
		// for enum values.
		if (holder == null || view.getTag(R.id.chat_item_type) != type) {
			int layoutId;
			// TIME, MSG_RIGHT, PIC_SHOW_LEFT and PIC_SHOW_RIGHT have their own layouts; every
			// other type falls back to the text layout.
			switch (type) {
			case TIME:
				layoutId = R.layout.chat_item_time;
				holder = new TimeChatHolder(activity, resMap, controller);
				break;
			case MSG_RIGHT:
				layoutId = R.layout.chat_item_resend;
				holder = new ResendChatHolder(activity, resMap, controller);
				break;
			case PIC_SHOW_LEFT:
				layoutId = R.layout.chat_item_pic;
				holder = new PicChatHolder(activity, resMap, controller);
				break;
			case PIC_SHOW_RIGHT:
				layoutId = R.layout.chat_item_pic_plain;
				holder = new PicChatHolderPlain(activity, resMap, controller);
				break;
			default:
				layoutId = R.layout.chat_item_text;
				holder = new TextChatHolder(activity, resMap, controller);
				break;
			}
			view = LayoutInflater.from(activity).inflate(layoutId, null);
			holder.initViews(view);
			view.setTag(R.id.chat_item_holder, holder);
			// Both tags are kept on the view so the next getView can check them.
			view.setTag(R.id.chat_item_type, type);
		}
		// Binding runs on every call, whether the view is new or recycled.
		holder.bindData(data, position);
		return view;
	}
}
