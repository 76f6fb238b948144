/*
 * Opens the user profile for the tapped entry of a friend-history row's nested list. The position
 * indexes the owning adapter's historyInfo.users when the tap happens; it matches the items list
 * because getView adds one entry per user in the same order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torbevo.kalaok.activitys.KtvUserInfoActivity;

import java.io.Serializable;

final class FriendHistoryItemClickListener implements AdapterView.OnItemClickListener
{
	private FriendHistoryAdapter owner;

	FriendHistoryItemClickListener(FriendHistoryAdapter owner)
	{
		this.owner = owner;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		KtvUserInfoActivity.start(this.owner.context, (Serializable) this.owner.historyInfo.users.get(position), true);
	}
}
