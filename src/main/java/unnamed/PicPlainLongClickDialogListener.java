/*
 * Handles the long-press dialog of a plain picture row by calling showPicture, deleteMessage or
 * openPicture on the controller with the position held by PicPlainLongClickListener. Deleting
 * happens before the dialog is dismissed, and the other two options dismiss first.
 */
package unnamed;

final class PicPlainLongClickDialogListener implements DialogActionListener {
	private PicPlainLongClickListener listener;
	
	PicPlainLongClickDialogListener(PicPlainLongClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void onOptionOne(BaseDialog dialog) {
		dialog.dismiss();
		listener.holder.controller.showPicture(listener.position);
	}

	@Override
	public final void onOptionTwo(BaseDialog dialog) {
        listener.holder.controller.deleteMessage(listener.position);
		dialog.dismiss();
	}

	@Override
	public final void onOptionThree(BaseDialog dialog) {
		dialog.dismiss();
        listener.holder.controller.openPicture(listener.position);
	}
}
