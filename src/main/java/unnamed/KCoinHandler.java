/*
 * Handles "UserKCoinMessage" by reading the integer count from the command's JSON, storing it as
 * the session user's coin balance and persisting that user; nothing is posted on the bus.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public final class KCoinHandler extends CmdHandler {
	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		try {
			JSONObject jo = new JSONObject(msg.getExtra());
			int count = jo.getInt("count");
			UserSession.user.kCoin = count;
			UserPrefs.getInstance().saveObject(UserSession.user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final String getCmdType() {
		return "UserKCoinMessage";
	}
}
