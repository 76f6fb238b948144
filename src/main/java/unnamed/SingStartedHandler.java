/*
 * One link in a chain of JSON event handlers. On a matching type it posts its entity, cast to
 * SingStartedMsg, on ChallengeService's event bus. Otherwise it passes the type on to the next
 * handler, if there is one.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SingStartedMsg;

/**
 * A sing started: the message goes to the room's listeners.
 */
public final class SingStartedHandler extends JsonEventHandler {

    public SingStartedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ChallengeService.getInstance().eventBus.post((SingStartedMsg) entity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
