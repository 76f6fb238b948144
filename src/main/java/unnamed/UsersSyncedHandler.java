package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.UsersSyncedMsg;

/**
 * The users already in the room: the message goes to the room's listeners.
 */
public final class UsersSyncedHandler extends JsonEventHandler {

    public UsersSyncedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ChallengeService.getInstance().eventBus.post((UsersSyncedMsg) entity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
