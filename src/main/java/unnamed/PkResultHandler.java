/*
 * Receives the outcome of a PK creation request, either as an AsyncResultMsg event or as a polled
 * reply. It shows the message as a toast and, on code 100, posts BackToPkSquareEvMsg on the event
 * bus.
 */
package unnamed;

import com.iflytek.fightsong.square.data.BackToPkSquareEvMsg;
import com.iflytek.im.msg.AsyncResultMsg;
import com.iflytek.req.factory.bean.AsyncReqResult;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkResultHandler implements ResultListener2 {

	private PkChallengeRequest owner;
	private AsyncReqResult request;

	PkResultHandler(PkChallengeRequest owner, AsyncReqResult request) {
		this.owner = owner;
		this.request = request;
	}
	@Override
	public void onEventReceived(Object msg) {
		AsyncResultMsg msgResult = (AsyncResultMsg) msg;
		ToastUtil.show(msgResult.getMessage());
		if (msgResult.getCode() == 100) {//返回PK广场
			KtvApplication.getInstance().eventBus.post(new BackToPkSquareEvMsg());
		}
	}

	@Override
	public void onResponse(Object extra, BaseResultJson rawResult) {
		ToastUtil.show(rawResult.clientForTip);
		if (rawResult.code == 100) {//返回PK广场
			KtvApplication.getInstance().eventBus.post(new BackToPkSquareEvMsg());
		}
	}

	@Override
	public void onFailure( BaseResultJson rawResult) {
		ToastUtil.show(rawResult.clientForTip);
	}

	@Override
	public boolean isExpected( Object result) {
		// Only events whose request id equals the id from the creation result are accepted, and a
		// null event is rejected.
		AsyncResultMsg msg = (AsyncResultMsg) result;
		return msg == null ? false : msg.getReqID().equals(request.getReqID());
	}

	@Override
	public void onStart() {
		
	}

}
