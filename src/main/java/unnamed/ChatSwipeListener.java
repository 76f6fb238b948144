/*
 * Copies the delete view's swipe state into the owning ChatItemAdapter's editMode, which the next
 * bind and tap read.
 */
package unnamed;

final class ChatSwipeListener implements SwipeStateListener
{
	private ChatItemAdapter owner;

	ChatSwipeListener(ChatItemAdapter owner)
	{
		this.owner = owner;
	}


	@Override
	public void onSwipeStateChanged(boolean isEditMode)
	{
		this.owner.editMode = isEditMode;
	}
}
