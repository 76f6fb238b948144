/*
 * Receives the PK details fetched after a status change and republishes them on the application
 * bus, but only when a user is logged in and the PK involves the session's current room, matched
 * on either the creator's or the challenger's room code. If the triggering status is preparing and
 * it carries a non-empty PK number, that number is first stored on the room and announced with a
 * PkNoEvent, then the bean itself is posted.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.fightsong.pk.main.EPkMsgStatus;
import com.iflytek.fightsong.pk.main.PkStatusBean;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkStatusCallback2 implements RequestCallback2 {
	PkStatusCallback2(PkStatusManager manager, PkStatusBean statusBean) {
		this.manager = manager;
		this.statusBean = statusBean;
	}

	@Override
	public final boolean isActivityGone() {
		return false;
	}

	@Override
	public final void onFailure(BaseResultJson resultJson) {

	}

	@Override
	public final void onSuccess(Object object, BaseResultJson resultJson) {
		PKBean bean = (PKBean) object;
		if (bean != null) {
			if (UserSession.isLoggedIn()
					&& (UserSession.room.roomCode.equals(bean.getCreator().getRoomCode()) 
							|| UserSession.room.roomCode.equals(bean.getChallenger().getRoomCode())))
			{
				String pkNo = statusBean.getPkNo();
				String s = statusBean.getStatus();
				if (!AppUtils2.isEmpty(pkNo) && EPkMsgStatus.STATUS_PREPARING.getStatus().equals(s)) {
					UserSession.room.pkNo = pkNo;
					KtvApplication.getInstance().eventBus.post(new PkNoEvent(manager, pkNo));
				}

				KtvApplication.getInstance().eventBus.post(bean);
			}
		}
	}

	private PkStatusManager manager;

	private PkStatusBean statusBean;
}
