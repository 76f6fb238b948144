/*
 * For a plain picture row, shows the long-press dialog with the controller's isRoom flag, then
 * returns true so the press is consumed and no click fires after it.
 */
package unnamed;

import android.view.View;

final class PicPlainLongClickListener implements View.OnLongClickListener {
	final PicChatHolderPlain holder;
	final int position;
	
	PicPlainLongClickListener(PicChatHolderPlain holder, int position){
		this.holder = holder;
		this.position = position;
	}

    @Override
    public final boolean onLongClick(View view) {
        DialogUtil.showLongClickDialog(holder.context, holder.controller.isRoom, new PicPlainLongClickDialogListener(this));
        return true;
    }
}
