/*
 * One cell of the ranking list, built as a BaseListItem. createView inflates user_item_layout,
 * createHolder looks up the rank, avatar and name views once, and bindView fills them from the
 * info given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.CircleImageView;

/**
 * 达人榜的一格：名次、头像、昵称
 */
public final class KtvPersonItem extends BaseListItem<KtvPersonItem.Holder> {

	/**
	 * Fixed per cell; showing a different person needs a new item.
	 */
	public final KtvPersosnInfo info;

	public KtvPersonItem(KtvPersosnInfo info, Activity activity) {
		super(activity);
		this.info = info;
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.user_item_layout, parent, false);
	}

	@Override
	public Holder createHolder(View view) {
		Holder holder = new Holder();
		holder.rank = (TextView) view.findViewById(R.id.user_item_rank);
		holder.avatar = (CircleImageView) view.findViewById(R.id.user_item_avatar);
		holder.name = (TextView) view.findViewById(R.id.user_item_name);
		return holder;
	}

	@Override
	public void bindView(View view, Holder holder, int position, ViewGroup parent) {
		// position is a number, so it goes through String.valueOf; an int passed to setText would
		// be read as a string resource id.
		holder.rank.setText(String.valueOf(info.position));
		holder.name.setText(info.username);
		ImageCacheManager.getInstance().displayImage(info.avatar, holder.avatar, R.drawable.default_avatar);
	}

	static final class Holder {
		TextView rank;
		CircleImageView avatar;
		TextView name;
	}
}
