/*
 * Long-press handler for chat rows: picture rows open the picture menu, TIME separators do
 * nothing, and every other row opens ChatMenuDialog with its message text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener 
{
	private ChatController owner;
	


	ChatItemLongClickListener(ChatController chat)
	{
		owner = chat;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Finds the row through the adapter's item id; ids outside messages are ignored.
		final int itemId = (int) parent.getItemIdAtPosition(position);
		String message = null;
		if (itemId < owner.messages.size())
		{
			ChatItem item = (ChatItem) owner.messages.get(itemId);
			switch (item.type)
			{
				case PIC_SHOW_LEFT:
				{
					owner.showPictureMenu(itemId);
					break;
				}
				case TIME:
					break;
				case PIC_SHOW_RIGHT:
				{
					owner.showPictureMenu(itemId);
					break;
				}
				default:
					message = item.data.message;
					new ChatMenuDialog(owner.activity, new ChatMenuCallback(owner, message, itemId)).show();
					break;
			}
		}
		// Returns true even when nothing happened, so the long press is always consumed.
		return true;
	}
}
