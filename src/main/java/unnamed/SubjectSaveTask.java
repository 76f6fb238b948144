/*
 * Saves a new room subject in the background. On code 100 it stores the subject in the session;
 * otherwise it shows the server message or a default string. If the theme also changed, it hands
 * off to saveTheme; otherwise it hides loading and finishes the activity one second later.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class SubjectSaveTask implements ResultTask {
	private RoomThemeController controller;
	private String subject;

	public SubjectSaveTask(RoomThemeController controller, String subject) {
		this.controller = controller;
		this.subject = subject;
	}

	@Override
	public final Object compute() {
		new SidebarMenu(this.controller.activity);
		String str = this.subject;
		BaseResultJson baseResultJson = new BaseResultJson();
		ApiRequest baseRequest = new ApiRequest("roomSubject");
		if (UserSession.room != null) {
			baseRequest.putString("ktvCode", UserSession.room.ktvCode);
			baseRequest.putString("roomCode", UserSession.room.roomCode);
		}
		baseRequest.putString("subject", str);
		BaseResultJson request = ApiClient.request(baseRequest);
		// An empty BaseResultJson is returned in place of a null response, so onResult reads code
		// without a null check.
		return request == null ? baseResultJson : request;
	}

	@Override
	public final void onResult(Object obj) {
		BaseResultJson baseResultJson = (BaseResultJson) obj;
		if (baseResultJson.code == 100) {
			UserSession.setSubject(this.subject);
		} else {
			ToastUtil.show(AppUtils2.isNotEmpty(baseResultJson.message) ? baseResultJson.message : this.controller.activity.getString(R.string.sj));
		}
		
		if (this.controller.isThemeChanged()) {
			this.controller.saveTheme();
			// Returning here leaves dismissing and finishing to ThemeSaveTask, so the activity is
			// not finished twice.
			return;
		} else {
			this.controller.activity.dismissLoading();
		}
		
		DelayedTaskRunner.postDelayed(1000L, new FinishActivityTask(this.controller));
	}
}
