/*
 * Chain link for the complaint event: a matching type casts the entity to ComplaintMsg and posts
 * it on ChallengeService's event bus; other types continue to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ComplaintMsg;

public final class ComplaintHandler extends JsonEventHandler {

    public ComplaintHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ComplaintMsg thisEntity = (ComplaintMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
