/*
 * Routes the three picture-menu options for one row to ChatController: showPicture, deleteMessage
 * or openPicture.
 */
package unnamed;

final class ChatItemMenuListener implements DialogActionListener
{
	private int position;
	
	private ChatController owner;
	


	ChatItemMenuListener(ChatController chat, int position)
	{
		owner = chat;
		this.position = position;
	}
	

	@Override
	public final void onOptionOne(BaseDialog dialog)
	{
		dialog.dismiss();
		owner.showPicture(position);
	}
	

	@Override
	public final void onOptionTwo(BaseDialog dialog)
	{
		// Deletes before dismissing; the other two options dismiss first.
		owner.deleteMessage(position);
		dialog.dismiss();
	}
	

	@Override
	public final void onOptionThree(BaseDialog dialog)
	{
		dialog.dismiss();
		owner.openPicture(position);
	}
}
