package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.UserJoinedMsg;

/**
 * A user entered the room: the message goes to the room's listeners.
 */
public final class UserJoinedHandler extends JsonEventHandler {

    public UserJoinedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ChallengeService.getInstance().eventBus.post((UserJoinedMsg) entity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
