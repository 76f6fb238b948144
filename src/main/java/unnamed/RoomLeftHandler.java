/*
 * Chain link for the room-left event: a matching type casts the entity to RoomLeftMsg and posts it
 * on ChallengeService's event bus; other types continue to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomLeftMsg;

public final class RoomLeftHandler extends JsonEventHandler {

    public RoomLeftHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            RoomLeftMsg thisEntity = (RoomLeftMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
