/*
 * Confirm handler for the full-size picture dialog: any click starts the owner's download of the
 * one picture given at construction.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingPicEntity;

/**
 * 大图确认后下载
 */
final class BigPicDialogListener implements ItemClickListener {
	private ChatController owner;
	private ChattingPicEntity entity;

	BigPicDialogListener(ChatController owner, ChattingPicEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View view, int position) {
		owner.downloadPicture(entity);
	}
}
