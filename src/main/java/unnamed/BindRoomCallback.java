/*
 * Handles the reply to binding a room. Code 100 parses the body as RoomInfo, saves its QR code,
 * opens the PK screen, stores the room in the session and requests the live video address, passing
 * the caller's callback along. Any other code resets the current singer, opens the entry-failure
 * screen with the server message and reports ("YES", false); codes 108, 109 and 112 also clear the
 * saved room first.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.torbevo.kalaok.activitys.ComeIntoRoomFailActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.items.NowSingerInfo;

/**
 * 绑定包厢（bindKtvRoom）的结果：100 记下包厢，接着取直播地址；105 和其他失败打开进包厢失败页，
 * 108、109、112 还清掉当前包厢。失败时告诉调用方 ("YES", false)
 */
public final class BindRoomCallback implements ResultListener {

	private int roomType;
	private Activity activity;
	private boolean redirectToQr;
	private ResultCallback callback;
	private boolean redirectToMv;

	public BindRoomCallback(int roomType, Activity activity, boolean redirectToQr, ResultCallback callback,
			boolean redirectToMv) {
		this.roomType = roomType;
		this.activity = activity;
		this.redirectToQr = redirectToQr;
		this.callback = callback;
		this.redirectToMv = redirectToMv;
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		// Only code 100 counts as notified; onResult checks the code again itself instead of using
		// the flag.
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson resultJson, boolean success, Object tag) {
		if (resultJson.code == 100) {
			RoomInfo roomInfo = JSON.parseObject(resultJson.body, RoomInfo.class);
			AppUtils2.saveLastComeIntoNumber(roomInfo.qrcode);
			PkLauncher.startPkActivity(roomInfo.pkNo, activity);
			UserSession.setRoom(roomInfo);
			new LiveVideoUrlRequest(roomInfo.ktvCode, roomInfo.roomCode, BaseLiveVideoBean.INNER_ROOM_LIVE_ID)
					.create().executeAsync(AppUtils2.createLiveVideoCallback(roomInfo, activity, callback, redirectToMv));
		} else {
			if (resultJson.code == 108 || resultJson.code == 109 || resultJson.code == 112) {
				UserSession.clearRoom();
				AppUtils2.clearRoomInfo();
			}
			UserSession.singer = new NowSingerInfo();
			ComeIntoRoomFailActivity.start(activity, resultJson.message);
			if (callback != null) {
				callback.onResult("YES", false);
			}
		}
		// Runs after both branches, so the flag is set to true whatever code came back.
		UserSession.requestInProgress = true;
	}
}
