package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;

final class ResendConfirmListener implements ItemClickListener {
	private ResendChatHolder holder;
	private ChattingData data;

	ResendConfirmListener(ResendChatHolder holder, ChattingData data) {
		this.holder = holder;
		this.data = data;
	}

	/**
	 * The text is sent again as a new message, then the failed entry is removed at the position
	 * the dialog reports.
	 */
	@Override
	public final void onClick(View v, int position) {
        holder.controller.sendText(data.message);
        holder.controller.deleteMessage(position);
	}
}
