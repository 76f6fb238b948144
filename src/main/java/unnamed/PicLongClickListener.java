/*
 * Shows the long-press dialog for a picture row, passing the controller's isRoom flag, and returns
 * true so the long press is consumed and no click follows it.
 */
package unnamed;

import android.view.View;

final class PicLongClickListener implements View.OnLongClickListener {
	final PicChatHolder holder;
	final int position;
	
	PicLongClickListener(PicChatHolder holder, int position){
		this.holder = holder;
		this.position = position;
	}

    @Override
    public final boolean onLongClick(View view) {
        DialogUtil.showLongClickDialog(holder.context, holder.controller.isRoom, new PicLongClickDialogListener(this));
        return true;
    }
}
