/*
 * Loads a chat for ChatController: compute clears unread counts, installs the controller's
 * loadListener on AppHub and starts the load; onResult then closes the loading dialog or, for a
 * group chat outside a room, requests group info first.
 */
package unnamed;

final class ChatLoadTask implements AsyncTaskCallback
{
	private ChatController owner;
	
	

	ChatLoadTask(ChatController chat)
	{
		owner = chat;
	}

	@Override
	public final Object compute()
	{
		ChatDataUtil.clearNewMsgs(owner.chatId, owner.chatType);
		owner.chatManager.loadListener = owner.loadListener;
		owner.chatManager.loadChat(owner.chatId + "", null);
		return AppHub.getInstance().data;
	}
	

	@Override
	public final void onResult(Object data)
	{
		if (!owner.activity.isFinishing())
		{
			ChatController chat = owner;
			if (chat.isRoom || !chat.isGroupChat)
			{
				if (chat.loadingDialog != null)
				{
					chat.loadingDialog.dismiss();
				}
			}
			else
			{
				ApiRequest params = new ApiRequest("getGroupInfo");
				params.putInt("groupId", chat.chatId);
				ApiClient.sendRequest(params, new GroupInfoCallback(chat));
			}
		}
	}
	
}
