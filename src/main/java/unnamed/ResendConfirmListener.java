package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;

final class ResendConfirmListener implements ItemClickListener {
	private ResendChatHolder holder;
	private ChattingData data;
	private int position;

	ResendConfirmListener(ResendChatHolder holder, ChattingData data, int position) {
		this.holder = holder;
		this.data = data;
		this.position = position;
	}

	/**
	 * The text is sent again as a new message, then the failed entry is removed at its list
	 * position (the dialog's own position argument is the button's).
	 */
	@Override
	public final void onClick(View v, int position) {
        holder.controller.sendText(data.message);
        holder.controller.deleteMessage(this.position);
	}
}
