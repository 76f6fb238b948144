package unnamed;

import com.iflytek.req.factory.bean.InviteKeyBean;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * The room's invite key has come: the share channels get it, the screen shows it, and the room
 * takes the live video's privacy that comes with it.
 */
public final class ShareCallback implements RequestCallback2<InviteKeyBean> {
	private InviteClickFactory factory;

	public ShareCallback(InviteClickFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onSuccess(InviteKeyBean key, BaseResultJson json) {
		factory.inviteKey = key;
		factory.activity.inviteCountView.setText(key.getInvitekey());
		factory.activity.inviteHintView.setText(key.getShareInviteDesc());
		if (UserSession.hasRoom()) {
			UserSession.room.setIsPrivate(key.getIsPrivate());
		}
		factory.activity.updateTexts();
	}

	@Override
	public void onFailure(BaseResultJson json) {
		ToastUtil.show(json.clientForTip);
	}

	@Override
	public boolean isActivityGone() {
		return factory.activity.isFinishing();
	}
}
