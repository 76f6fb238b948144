/*
 * Loads group info for the row a ChatItemAdapter is binding in compute, then in onResult writes
 * the group's name and avatar into that row. The holder and group id are recorded at construction,
 * so a result that arrives after the row was rebound is dropped. The value compute returns is not
 * read by onResult.
 */
package unnamed;

import android.app.Activity;

import com.torbevo.kalaok.entitys.MsgListGroupInfo;

final class ChatGroupInfoLoader implements ResultTask
{
	private ChatItemAdapter  owner;
	private MsgListGroupInfo groupInfo;
	private final Object     requestHolder;
	private final String     requestGroupId;


	ChatGroupInfoLoader(ChatItemAdapter owner) {
		this.owner  = owner;
		this.groupInfo = null;
		// Captured now because owner.holder and owner.chatData are replaced each time the adapter
		// binds another row.
		this.requestHolder  = owner.holder;
		this.requestGroupId = String.valueOf(owner.chatData.groupId);
	}


	@Override
	public Object compute() {
		this.groupInfo = AppUtils2.getGroupInfo(this.owner.chatData.groupId);

		return false;
	}


	@Override
	public void onResult(Object resultData)
	{
		// Drops the result if the activity is finishing, if no info was found, or if the adapter
		// has since bound a different holder or group id.
		if (this.owner.ctx != null && ! ((Activity) this.owner.ctx).isFinishing() && this.groupInfo != null
				&& this.owner.holder == this.requestHolder
				&& this.requestGroupId.equals(String.valueOf(this.owner.chatData.groupId))) {
			this.owner.holder.nameView.setText(this.groupInfo.name);

			ImageCacheManager.getInstance().displayImage(this.groupInfo.avatar, this.owner.holder.avatarView, R.drawable.chat_head_group_bg);
		}
	}
}
