/*
 * One row of the member-picking list. getView inflates friend_pick_item and fills the avatar and
 * username from personInfo, so personInfo must be set before the row is drawn. The selected flag
 * can be changed before or after the view exists; setSelected and getView both push it onto the
 * check box.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

/**
 * 选群成员列表的一行：头像、昵称和是否选中
 */
public final class FriendItem extends AbstractListAdapter {
	public KtvPersosnInfo personInfo;
	private boolean selected = false;
	private CheckBox checkView;

	public FriendItem(Context context, int type) {
		super(context);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		// checkView stays null until getView first runs, so until then only the flag changes and
		// getView applies it later; after that it points at the most recently built row view.
		if (checkView != null) {
			checkView.setChecked(selected);
		}
	}

	@Override
	public View getView(View convertView, int position) {
		View view = inflater.inflate(R.layout.friend_pick_item, null);
		ImageCacheManager.getInstance().displayImage(personInfo.avatar, (ImageView) view.findViewById(R.id.avatar), R.drawable.default_avatar);
		((TextView) view.findViewById(R.id.name)).setText(personInfo.username);
		checkView = (CheckBox) view.findViewById(R.id.check);
		checkView.setChecked(selected);
		return view;
	}
}
