package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * 聊天列表一行的视图：表情的图和所在的聊天
 */
public abstract class ChatViewHolder implements ChatItemRenderer {
	public Context context;
	public Map<String, Drawable> resMap;
	public ChatController controller;

	public ChatViewHolder(Context context, Map<String, Drawable> resMap, ChatController controller) {
		this.context = context;
		this.resMap = resMap;
		this.controller = controller;
	}
}
