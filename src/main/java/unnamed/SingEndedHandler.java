/*
 * Chain link for the sing-ended event: on a match the entity is cast to SingEndedEntityMsg and
 * posted on ChallengeService's event bus; otherwise the type passes to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;

public final class SingEndedHandler extends JsonEventHandler {

    public SingEndedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SingEndedEntityMsg thisEntity = (SingEndedEntityMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
