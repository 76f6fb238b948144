/*
 * Chain link for the challenge-turned event: on a match it keeps the entity as a
 * ChallengeTurnedMsg in a private field and posts it to ChallengeService's event bus; any other
 * type goes to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ChallengeTurnedMsg;

public final class ChallengeTurnedHandler extends JsonEventHandler {
    private ChallengeTurnedMsg thisEntity;

    public ChallengeTurnedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            thisEntity = (ChallengeTurnedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
