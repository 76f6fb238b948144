/*
 * Holds the avatar, name and source views of one group list row; the byte constructor only calls
 * the private no-argument one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupItemHolder
{
	public ImageView avatarView;
	public TextView  nameView;
	public TextView  sourceView;

	private GroupItemHolder() {}

	GroupItemHolder(byte ignored)
	{
		this();
	}
}
