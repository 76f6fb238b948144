/*
 * Binds one friend-history record to a row showing a title, a time, a picture and a nested
 * ListView of the users in it. Each bind clears and refills the shared items list with one
 * PersonInfoAdapter per user and sets a new ChatMsgAdapter built on that list as the nested list's
 * adapter. It also installs a listener that opens the tapped user's profile. Birthdays are turned
 * into constellation and age on the user objects themselves during the bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.KFriendHistoryInfo;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

import java.util.ArrayList;
import java.util.Date;

public final class FriendHistoryAdapter extends AbstractListAdapter
{
	public KFriendHistoryInfo historyInfo;
	Context context;
	private ChatMsgAdapter userAdapter;
	private ArrayList<ListItem> items;


	public FriendHistoryAdapter(Context context)
	{
		super(context);

		this.context = context;
		this.items = new ArrayList<ListItem>();
	}


	@Override
	public final View getView(View convertView, int position) {
		FriendHistoryHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.layout_friendhistory_item, null);

			holder = new FriendHistoryHolder(this);
			holder.titleView  = (TextView) convertView.findViewById(R.id.activity_ktv_name);
			holder.timeView   = (TextView) convertView.findViewById(R.id.date_view);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.pic_view);
			holder.usersView  = (ListView) convertView.findViewById(R.id.friend_usrs);
			holder.usersView.setDivider(null);

			convertView.setTag(holder);
		}
		else {
			holder = (FriendHistoryHolder) convertView.getTag();
		}

		holder.titleView.setText(this.historyInfo.name);
		holder.timeView.setText(this.historyInfo.time);
		ImageCacheManager.getInstance().displayImage(this.historyInfo.pic, holder.avatarView, R.drawable.chat_head_bg);

		this.userAdapter = new ChatMsgAdapter(this.items);

		this.items.clear();

		// The info objects are changed in place, so the computed constellation and age stay on
		// historyInfo.users, the list the click listener indexes.
		for (KtvPersosnInfo info : this.historyInfo.users) {
			PersonInfoAdapter adapter = new PersonInfoAdapter(this.context);

			// birthday is in seconds; the 1000L factor makes the product long, e.g. 1000000000
			// becomes 1000000000000 ms. Users whose birthday is not positive keep their previous
			// constellation and age.
			if (info.birthday > 0) {
				info.constellation = AppUtils.getConstellation(AppUtils.formatDate(info.birthday * 1000L));
				info.age = "" + AppUtils.getAge(new Date(info.birthday * 1000L));
			}

			adapter.personInfo = info;

			this.items.add(adapter);
		}

		// A new listener is set on each bind; it reads the adapter's historyInfo when the tap
		// happens, not when it is created.
		holder.usersView.setOnItemClickListener(new FriendHistoryItemClickListener(this));
		holder.usersView.setAdapter(this.userAdapter);
		this.userAdapter.notifyDataSetInvalidated();

		return convertView;
	}
}
