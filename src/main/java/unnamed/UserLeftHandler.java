package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.UserLeftMsg;

/**
 * A user left the room: the message goes to the room's listeners.
 */
public final class UserLeftHandler extends JsonEventHandler {

    public UserLeftHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ChallengeService.getInstance().eventBus.post((UserLeftMsg) entity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
