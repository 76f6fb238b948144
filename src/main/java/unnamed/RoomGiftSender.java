/*
 * Sends one gift from the current user to the room's current singer through a sendGift request.
 * The same class acts as that request's listener: a reply code of 100 counts as success and shows
 * a confirmation. Otherwise the server's message, or a local fallback text, is shown.
 */
package unnamed;

import android.app.Activity;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.GiftInfo;

/**
 * 在包厢里给正在唱的人送一个礼物（sendGift），说送到了或服务器的话
 */
final class RoomGiftSender implements ResultListener {
	private Activity activity;

	private RoomGiftSender(Activity activity) {
		this.activity = activity;
	}

	static void send(Activity activity, GiftInfo info) {
		// Without a singer or a room there is no recipient and there are no room codes, so it
		// stops with a hint before any request is made.
		if (UserSession.nowSinger == null || UserSession.room == null) {
			ToastUtil.show(R.string.gift_no_singer);
			return;
		}
		ApiRequest request = new ApiRequest("sendGift");
		request.putString("form", String.valueOf(UserSession.currentUser.uid));
		request.putString("gid", info.gid);
		request.putString("to", String.valueOf(UserSession.nowSinger.uid));
		request.putString("ktvCode", UserSession.room.ktvCode);
		request.putString("roomCode", UserSession.room.roomCode);
		// A new listener is created for each send and tied to the activity, so results stop
		// mattering once that activity is finishing.
		ApiClient.sendRequest(request, new RoomGiftSender(activity));
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (success) {
			ToastUtil.show(R.string.send_gift_success);
		} else {
			// Falls back to the local text when the server's message is empty.
			ToastUtil.show(StrUtils.isNotEmpty(response.message) ? response.message : activity.getString(R.string.gift_not_sent));
		}
	}
}
