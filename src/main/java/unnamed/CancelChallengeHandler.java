/*
 * Link of the event chain for the cancel-challenge event: on a matching type it casts the stored
 * entity to ChallengeCanceledMsg and posts it on ChallengeService's event bus, otherwise it passes
 * the type to the next link.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ChallengeCanceledMsg;

public final class CancelChallengeHandler extends JsonEventHandler {

    public CancelChallengeHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ChallengeCanceledMsg thisEntity = (ChallengeCanceledMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
