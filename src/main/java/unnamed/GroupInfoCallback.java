/*
 * Listener for the chat's group-info request. It reports the page gone once the chat activity is
 * finishing, accepts only response code 100, and onResult just dismisses the controller's loading
 * dialog if there is one.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 群聊的群信息取到后关掉等待框
 */
final class GroupInfoCallback implements ResultListener {
	private ChatController owner;

	GroupInfoCallback(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public boolean isPageGone() {
		return owner.activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean networkAvailable, Object tag) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
	}
}
