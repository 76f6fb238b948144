/*
 * Chain link for the room-enter event: it keeps the last matching entity in the public thisEntity
 * as a RoomEnterMsg, posts it on the event bus, else forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomEnterMsg;

public final class RoomEnterHandler extends JsonEventHandler {

    public RoomEnterMsg thisEntity;

    public RoomEnterHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            thisEntity = (RoomEnterMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
