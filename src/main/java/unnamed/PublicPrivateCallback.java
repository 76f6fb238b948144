package unnamed;

import com.iflytek.req.factory.bean.SetIsPrivateForLiveVedioRes;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * The reply to making the room's live video public or private: the room takes the server's value
 * and the invite screen's texts follow it.
 */
public final class PublicPrivateCallback implements RequestCallback2<SetIsPrivateForLiveVedioRes> {
	private InviteClickFactory factory;

	public PublicPrivateCallback(InviteClickFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onSuccess(SetIsPrivateForLiveVedioRes res, BaseResultJson json) {
		factory.activity.dismissLoading();
		if (UserSession.hasRoom()) {
			UserSession.room.setIsPrivate(res.getIsPrivate());
		}
		factory.activity.updateTexts();
	}

	@Override
	public void onFailure(BaseResultJson json) {
		factory.activity.dismissLoading();
		ToastUtil.show(json.clientForTip);
	}

	@Override
	public boolean isActivityGone() {
		return factory.activity.isFinishing();
	}
}
