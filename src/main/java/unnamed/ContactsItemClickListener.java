package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ui.KFriendsFragmentActivity;
import com.torbevo.kalaok.activitys.ContactsListActivity;

/**
 * 联系人页点了一类：打开 K 友圈的联系人页，停在这一类的标签上
 */
public final class ContactsItemClickListener implements AdapterView.OnItemClickListener {

	/** K 友圈联系人页的标签顺序（KFriendsContactsFragment） */
	private static final String[] TAB_TYPES = { "BOTH", "FROM", "TO", "GROUP" };

	private ContactsListActivity activity;

	public ContactsItemClickListener(ContactsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactsCategory category = (ContactsCategory) ContactsListActivity.getItems(activity).get(position);
		for (int i = 0; i < TAB_TYPES.length; i++) {
			if (TAB_TYPES[i].equals(category.type)) {
				UserSession.contactTabIndex = i;
			}
		}
		// K 友圈的第二页是联系人
		UserSession.currentPage = 1;
		KFriendsFragmentActivity.start(activity);
	}
}
