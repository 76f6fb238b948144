/*
 * Binds one group, held in groupInfo, to a list row showing its avatar, its name and a source
 * line. The source line is built from the from_group format string, which is read once in the
 * constructor. The holder of the latest bind is kept in a field and replaced on each getView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.MsgListGroupInfo;

public final class GroupListAdapter  extends AbstractListAdapter {
	public  MsgListGroupInfo groupInfo;
	private GroupItemHolder  holder;
	private final String 	 sourceFormat;


	public GroupListAdapter(Context context)
	{
		super(context);

		// Read once here, so each bind only has to run String.format with the source as its single
		// argument.
		this.sourceFormat = context.getString(R.string.from_group);
	}


	@Override
	public final View getView(View view, int position)
	{
		if (view == null) {
			this.holder = new GroupItemHolder((byte) 0);
			view = this.inflater.inflate(R.layout.layout_group_item, null);

			this.holder.avatarView = (ImageView) view.findViewById(R.id.pic_view);
			this.holder.nameView   = (TextView) view.findViewById(R.id.iv_gr_item_name);
			this.holder.sourceView = (TextView) view.findViewById(R.id.iv_grinfo);

			view.setTag(this.holder);
		}
		else {
			this.holder = (GroupItemHolder) view.getTag();
		}

		ImageCacheManager.getInstance().displayImage(this.groupInfo.avatar, this.holder.avatarView, R.drawable.chat_head_group_bg);

		this.holder.nameView.setText(this.groupInfo.name);

		// An empty source clears sourceView, so a recycled row does not keep the previous
		// group's text.
		if (CommonUtils.isNotEmpty(this.groupInfo.source)) {
			this.holder.sourceView.setText(String.format(this.sourceFormat, this.groupInfo.source));
		} else {
			this.holder.sourceView.setText("");
		}

		return view;
	}
}
