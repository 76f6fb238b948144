/*
 * Start-up task for the room. It cancels any toast, creates the app folder when storage is
 * mounted, fills the chat session caches once, and restores the saved user into UserSession.
 * compute returns null and onResult does nothing.
 */
package unnamed;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.utils.SDCardManager;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.utils.Const;

public final class UserSessionTask implements ResultTask {

	public UserSessionTask(OnlineRoomFragmentActivity activity) {
	}

	@Override
	public Object compute() {
		ToastUtil.cancel();
		if (SDCardManager.isMounted()) {
			AppUtils2.ensureDirectoryExists(Const.APP_DIR);
		}

		// The caches load from both DAOs only while no sessions are held, so later runs keep the
		// existing sessions.
		if (ChattingDataStore.getSessions().size() == 0) {
			ChattingDataStore.setCaches(PrivateChatDao.getInstance()
					.loadSessions(), ChatDbManager.getInstance()
					.loadSessions());
		}

		UserInfo userInfo = UserPrefs.getInstance().loadObject(
				UserInfo.class);
		// With no saved user, the session fields stay as they were.
		if (userInfo != null) {
			UserSession.info.uid = "" + userInfo.uid;
			UserSession.info.utoken = userInfo.utoken;
			// The previous token is saved so that, when the stored one fails isTokenValid,
			// setUserInfo's copy is replaced by the old token.
			String token = UserSession.user.utoken;
			UserSession.setUserInfo(userInfo);
			if (!AppUtils2.isTokenValid(userInfo.utoken)) {
				UserSession.user.utoken = token;
			}

			AppService.updateUid("" + userInfo.uid);
		}
		return null;
	}

	@Override
	public void onResult(Object data) {
	}
}
