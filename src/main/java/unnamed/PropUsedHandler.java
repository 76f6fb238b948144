/*
 * Chain link for the prop-used event: on a match it casts the entity to PropUsedMsg and posts it
 * on ChallengeService's event bus, otherwise it forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.PropUsedMsg;

public final class PropUsedHandler extends JsonEventHandler {

    public PropUsedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            PropUsedMsg thisEntity = (PropUsedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
