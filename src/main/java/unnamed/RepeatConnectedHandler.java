/*
 * Chain link for the repeat-connected event: on a match it keeps the entity in a private field as
 * a RepeatConnectedMsg and posts it on ChallengeService's event bus; other types go to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.RepeatConnectedMsg;

public final class RepeatConnectedHandler extends JsonEventHandler {
    private RepeatConnectedMsg thisEntity;

    public RepeatConnectedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            thisEntity = (RepeatConnectedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }

    }

}
