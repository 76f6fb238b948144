/*
 * Handles a tap on the resend control. Unless the holder's Activity is finishing, it shows a
 * confirm dialog built from string resources, whose yes action is a ResendConfirmListener for the
 * same message and position; the no action is left null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.iflytek.chat.entitys.ChattingData;

final class ResendClickListener implements View.OnClickListener {
	private ResendChatHolder holder;	
	private ChattingData data;	
	private int position;	
	
	ResendClickListener(ResendChatHolder holder, ChattingData data, int position){
		this.holder = holder;		
		this.data = data;		
		this.position = position;		
	}
	
    @Override
    public final void onClick(View view) {
        // Showing a dialog on a finishing Activity can fail with a bad window token, so the tap is
        // ignored in that case.
        if (!((Activity) holder.context).isFinishing()) {
            DialogUtil.showConfirmDialog(holder.context, holder.context.getString(R.string.kflog_dialog_confirm_resend_message),
                    holder.context.getString(R.string.kflog_dialog_title_tip),
                    holder.context.getString(R.string.kflog_dialog_yes),
                    holder.context.getString(R.string.kflog_dialog_no),
                    new ResendConfirmListener(holder, data, position), null);
        }
    }
}
