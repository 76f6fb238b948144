/*
 * Holds the title, time, picture and nested user list views of one friend-history row; the
 * constructor does not store the adapter passed to it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

final class FriendHistoryHolder
{
	public TextView titleView;
	public TextView timeView;
	public ImageView avatarView;
	public ListView usersView;

	FriendHistoryHolder(FriendHistoryAdapter owner) {}
}
