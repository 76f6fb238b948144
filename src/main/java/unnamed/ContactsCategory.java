package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.R;

/**
 * 联系人页的一类：名字、类型（BOTH 好友、FROM 关注、TO 粉丝、GROUP 群组）和图标
 */
public final class ContactsCategory implements ListItem {

	private Context context;
	public String name;
	public String type;
	public int iconId;

	public ContactsCategory(Context context, String name, String type, int iconId) {
		this.context = context;
		this.name = name;
		this.type = type;
		this.iconId = iconId;
	}

	@Override
	public View getView(View convertView, int position) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_contacts_category, null);
		}
		((ImageView) convertView.findViewById(R.id.iv_contacts_icon)).setImageResource(iconId);
		((TextView) convertView.findViewById(R.id.tv_contacts_name)).setText(name);
		return convertView;
	}
}
